/*
 * Stores the given data on the presenter, or the response's data when that is null, then hides
 * loading.
 */
package galnovik

import gov.alvavo.card.api.entity.BasicResponse

class GalnoVikCallback(private val response: BasicResponse<*>, private val presenter: GalnoVikPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        presenter.data = data ?: response.data
        presenter.view.hideLoading()
        return Unit
    }
}
