/*
 * Handles a scan presenter's observed values by kind: a loading flag, a ready flag, or the service
 * list.
 */
package agreement

import gov.alvavo.card.api.entity.service.TPServiceInfo

class ScanCardPresenterObserver(val presenter: ScanCardPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Only true shows the loading; false or null hides it.
            0 -> if (value == true) presenter.fragment.showLoading() else presenter.fragment.hideLoading()
            1 -> if (value == true) {
                presenter.initialized = true
                presenter.fragment.hideLoading()
            }
            else -> {
                // A null list leaves serviceInfos as it is; otherwise the list is replaced,
                // dropping any entries that aren't TPServiceInfo.
                val services = value as List<*>? ?: return Unit
                presenter.serviceInfos.clear()
                presenter.serviceInfos.addAll(services.filterIsInstance<TPServiceInfo>())
            }
        }
        return Unit
    }
}
