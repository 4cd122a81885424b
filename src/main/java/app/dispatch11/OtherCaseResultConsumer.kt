package app.dispatch11

import app.bill.ActivityLifecycleTask
import app.dispatch3.CallbackDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reply of the other-case inquiry: a case found has its request and reply files loaded on io
 * (CallbackDispatcher's completable) and is then opened on its details screen (task 15); any
 * other reply shows the server's message.
 */
class OtherCaseResultConsumer(val presenter: ActivityLifecycleTask) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val activity = presenter.activity
        val reply = (value as BasicResponse<*>).data as GalnoVikResponse<*>?
        val details = reply?.data as? MyCaseDetails
        if (value.status != 0 || reply?.apiStatus != 1 || details == null) {
            activity.hideLoading()
            return activity.showMessage(activity.getString(R.string.warning), reply?.message.orEmpty())
        }
        presenter.disposables.add(Completable.create(CallbackDispatcher(presenter, 15, details.hashCaseNo)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackDispatcher(presenter, 15, details)))
    }
}
