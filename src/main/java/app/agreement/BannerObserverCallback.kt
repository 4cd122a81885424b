/*
 * Replaces a BannerPresenter list with an emitted list: kind 0 fills pendingItems, any other kind
 * observedItems; null leaves both untouched.
 */
package app.agreement

class BannerObserverCallback(val presenter: BannerPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val list = value as List<*>? ?: return Unit
        val target = if (kind == 0) presenter.pendingItems else presenter.observedItems
        target.clear()
        target.addAll(list)
        return Unit
    }
}
