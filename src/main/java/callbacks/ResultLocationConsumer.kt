/*
 * One object serves as location listener, Completable source and completion Action, each step
 * working on the presenter's myCodeData and view.
 */
package callbacks

import android.location.Location
import android.os.Handler
import android.os.Looper
import bus.RxBus
import com.google.android.gms.tasks.OnSuccessListener
import events.MyCodeRefreshEvent
import gov.alvavo.card.api.entity.mycode.MyCodeRequestData
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInResultPresenter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.functions.Action
import java.util.Date

/** Steps of a check-out: 0 send with the last location, 1 store the record, 2 show it. */
class ResultLocationConsumer(val presenter: EpidemicPreventionCheckInResultPresenter, val kind: Int) :
    OnSuccessListener<Location?>, CompletableOnSubscribe, Action {
    override fun onSuccess(location: Location?) = with(presenter) {
        val user = user
        // The current time is formatted and a literal Z appended; a null location sends 0.0 for
        // both coordinates.
        submitMyCode(MyCodeRequestData(user.idNo, view.deviceId(), user.id, myCodeData.storeNumber,
            user.name, user.phoneNo, "${timeFormat.format(Date())}Z", 1, myCodeData.withPeopleNumber, "",
            lon = location?.longitude ?: 0.0, lat = location?.latitude ?: 0.0, type = 2))
    }

    override fun subscribe(emitter: CompletableEmitter) {
        // The stored record is rewritten from myCodeData with its sendGPS flag, then the
        // Completable completes so the Action can run.
        presenter.myCodeDao.update(presenter.myCodeData.toMyCodeDataInfo(presenter.myCodeData.sendGPS))
        emitter.onComplete()
    }

    override fun run() {
        RxBus.post(MyCodeRefreshEvent())
        // Posted to the main looper so the view is touched on the main thread whatever thread run
        // is called on.
        Handler(Looper.getMainLooper()).post {
            presenter.view.hideLoading()
            presenter.view.showResult(presenter.myCodeData)
        }
    }
}
