/*
 * Hides the scan fragment's loading indicator once a call ends, whether it succeeded or failed.
 */
package mapper

import agreement.ScanCardPresenter
import io.reactivex.rxjava3.functions.BiConsumer

class ScanConfigMapper(val kind: Int, val presenter: ScanCardPresenter) : BiConsumer<Any?, Any?> {
    override fun accept(value: Any?, error: Any?) = presenter.fragment.hideLoading()
}
