package presenter

import android.content.SharedPreferences
import android.os.Bundle
import app.agreement2.BaseActivityPresenter
import app.biometric.ApiService
import app.core2.AppDependencies
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.fragment.card.SwipeCardFragment

class AgreementPresenter(
    val fragment: SwipeCardFragment,
    val repository: AppDependencies,
    val agreementStore: ApiService,
    val preferences: SharedPreferences,
    val arguments: Bundle?
) : BaseActivityPresenter() {
    var user: User? = null
    var loaded = false
    fun reload() { loaded = false; p(fragment) }
    fun showPendingAgreement() {
        fragment.showLoading()
        disposables.add(rxstub.SingleOp(agreementStore.getAgreement("TaipeiPASS"), 0, schedulers.SchedulerProvider.scheduler())
            .subscribe(app.bill.CallbackHandler(10, this), app.dialog.handlers.ErrorHandler(errors.ErrorHandlers.handlerFor(fragment), 4)))
    }
}
