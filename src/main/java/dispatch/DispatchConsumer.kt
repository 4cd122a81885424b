/*
 * Success consumer that, for kind 13, hides the account screen's loading and stores the extra as
 * the a2aAccName preference; other kinds do nothing.
 */
package dispatch

import account.AccountPresenter
import io.reactivex.rxjava3.functions.Consumer

class DispatchConsumer(val target: Any?, val kind: Int, val extra: Any?) : Consumer<Any?> {
    override fun accept(result: Any?) {
        when (kind) {
            13 -> {
                val presenter = target as AccountPresenter
                presenter.view.hideLoading()
                // apply saves in the background without blocking the caller.
                presenter.preferences.edit().putString("a2aAccName", extra as String?).apply()
            }
        }
    }
}
