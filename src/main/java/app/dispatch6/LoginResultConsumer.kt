/*
 * Handles the login response and also serves as a completion hook that hides loading. On success,
 * it stores the hashed member id in the presenter's account data and publishes the account on
 * accountSubject, which lets a waiting loadCases go on. It then fetches Dart data and subscribes
 * to refresh events. A failed response shows a dialog with ListViewModel kind 2 when apiStatus is
 * not 1, and kind 3 when status is not 0.
 */
package app.dispatch6

import app.event.RefreshDartEvent
import bus.EventBus2
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikLoginData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse

class LoginResultConsumer(
    private val presenter: GalnoVikHomePresenter,
    private val kind: Int,
) : PairConsumer, ResultConsumer {

    /**
     * Both kinds ignore the arguments and only call hideLoading.
     */
    override fun accept(p0: Any?, p1: Any?) {
        when (kind) {
            0 -> {
                val result = p0 as BasicResponse<*>?
                val exception = p1 as Throwable?
                presenter.activity.hideLoading()
            }
            else -> {
                val result = p0 as BasicResponse<*>?
                val exception = p1 as Throwable?
                presenter.activity.hideLoading()
            }
        }
    }

    override fun accept(p1: Any?) {
        val result = p1 as BasicResponse<*>
        val activity = presenter.activity
        if (result.status == 0) {
            // Success needs status 0 and apiStatus 1, and both data and its inner data must be
            // non-null, or the casts and !! throw.
            if ((result.data!! as GalnoVikResponse<*>).apiStatus == 1) {
                // The id is written before onNext so that subscribers of accountSubject get the
                // account with its hashed id.
                presenter.accountData!!.hashMbrId =
                    (result.data.data!! as GalnoVikLoginData).hashMbrId
                presenter.accountSubject.onNext(presenter.accountData!!)
                GalnoVikHomePresenter.fetchDartData(presenter, presenter.accountData!!.hashMbrId!!)
                // From now on, each RefreshDartEvent reaches CaseListConsumer kind 1, which
                // fetches Dart data again.
                presenter.disposables.add(
                    (EventBus2.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                        .ofType(RefreshDartEvent::class.java)
                        .subscribe(
                            CaseListConsumer(presenter, 1)
                        )
                )
            } else {
                activity.showLoading()
                activity
                    .showDialog(
                        activity.getString(2131952124),
                        activity.getString(2131952220),
                        2131231115,
                        ListViewModel(
                            presenter, 2
                        )
                    )
            }
        } else {
            activity.showLoading()
            activity
                .showDialog(
                    activity.getString(2131952124),
                    activity.getString(2131952220),
                    2131231115,
                    ListViewModel(
                        presenter, 3
                    )
                )
        }
        // Every path ends by hiding loading.
        activity.hideLoading()
    }
}
