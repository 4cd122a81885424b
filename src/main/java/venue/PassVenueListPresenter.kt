/*
 * Loads the ticket list for the venue list screen and shows the loading indicator while it runs.
 * The result arrives on the main thread at CallbackHandler, and an error lets a later call try
 * again.
 */
package venue

import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.cachekey.TaipeiCardServiceApi
import app.task.CallbackHandler
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.activity.coupon.PassVenueListActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PassVenueListPresenter(val view: PassVenueListActivity, val api: TaipeiCardServiceApi, val type: Int) : BaseActivityPresenter() {
    private var loaded = false
    /** The venue list screen, as its response handler and its rows' click handler name it. */
    val activity get() = view
    val owner get() = view

    override fun startLoad(lifecycleOwner: LifecycleOwner) {
        // loaded is set before the request, so repeated startLoad calls send only one request. The
        // error handler clears it, so the next call retries.
        if (loaded) return
        loaded = true
        view.showLoading()
        disposables.add(api.getTickets().observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackHandler(22, this)) { loaded = false; defaultErrorHandle(view)(it) })
    }
}
