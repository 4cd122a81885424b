/*
 * Loads the user's authorization logs when the lifecycle owner is created, and shows them sorted.
 */
package app.dialog.handlers

import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.fragment.logs.ThAuthFragment
import handlers.ThAuthComparator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class ThAuthPresenter(val view: ThAuthFragment, val api: TaipeiCardServiceApi) : BaseActivityPresenter() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(owner: LifecycleOwner) {
        // The subscription is kept in disposables, and results arrive on the main thread. A null
        // data list is shown as an empty list after sorting with ThAuthComparator. Errors only
        // print their stack trace, so the view is not told of a failure.
        disposables.add(Single.wrap(api.fetchMyApplications() as SingleSource<BasicResponse<*>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showAuthLogs((response.data as List<Any?>?).orEmpty().sortedWith(ThAuthComparator() as Comparator<Any?>))
            }, Throwable::printStackTrace))
    }
}
