package actions

import gov.alvavo.card.api.entity.mycode.MyCodeResponseData
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** Stores an accepted check-in (with whether the location was sent) in the local records. */
class ApplyDataConsumer(
    val response: MyCodeResponseData,
    val presenter: EpidemicPreventionCheckInPresenter,
    val sendGPS: Boolean
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // The row id goes back on the response, so the result screen's check-out updates this record.
        response.id = presenter.myCodeDao.insert(response.toMyCodeDataInfo(sendGPS))
        emitter.onComplete()
    }
}
