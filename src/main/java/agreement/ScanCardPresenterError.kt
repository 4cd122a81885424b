/*
 * Kind 0 passes the value to ScanResultConsumer kind 1 and fails on null; other kinds show the
 * scan error.
 */
package agreement

import io.reactivex.rxjava3.functions.Consumer

class ScanCardPresenterError(val presenter: ScanCardPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> ScanResultConsumer(presenter, 1).accept(value!!)
            else -> presenter.showScanError()
        }
    }
}
