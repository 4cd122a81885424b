package action

import androidx.lifecycle.Observer
import coupon.ObserverPresenter

/** The joined services of the tab arrived: loading ends. */
class ViewActions(val presenter: ObserverPresenter, val kind: Int, val tabId: String?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        presenter.activity.hideLoading()
    }
}
