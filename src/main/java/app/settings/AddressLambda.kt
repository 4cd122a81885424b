/*
 * Ends the address editor's loading state once a request finishes, with either result or error.
 */
package app.settings

import io.reactivex.rxjava3.functions.BiConsumer
import presenter.EditAddressInfoPresenter

class AddressLambda(val presenter: EditAddressInfoPresenter, val kind: Int) : BiConsumer<Any?, Any?> {
    override fun accept(result: Any?, error: Any?) {
        presenter.view.hideLoading()
    }
}
