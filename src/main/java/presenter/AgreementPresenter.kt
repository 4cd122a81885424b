package presenter

import agreement.SwipeCardHandler
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.agreement.AgreementViewModel
import app.common.ui.DispatchingCallback
import app.biometric.ApiService
import app.core.AppDependencies
import app.dialog.handlers.ErrorHandler
import app.event.MiscUtils
import errors.ErrorHandlers
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.fragment.card.SwipeCardFragment
import rxstub.SingleOp
import schedulers.SchedulerProvider

/** The wallet (swipe) page's presenter: the user, the TaipeiPASS card's wallet pass, and adding it to the wallet. */
class AgreementPresenter(
    val fragment: SwipeCardFragment,
    val repository: AppDependencies,
    val agreementStore: ApiService,
    val preferences: SharedPreferences,
    val arguments: Bundle?
) : AgreementViewModel(repository, agreementStore) {
    var user: User? = null
    var loaded = false
    var pendingRefresh = false
    val view get() = fragment
    fun reload() { loaded = false; p(fragment) }

    private fun errors() = ErrorHandler(ErrorHandlers.handlerFor(fragment), 4)

    /** On start: the user (SwipeCardHandler 0), then the card's pass (1; none yet shows the add-card view). */
    override fun startLoad(lifecycleOwner: LifecycleOwner) {
        disposables.add(repository.userLiveData().load({
            SwipeCardHandler(this, 0)(it)
            disposables.add(SingleOp(agreementStore.fetchPassObject(CARD, false), 0, SchedulerProvider.scheduler())
                .subscribe({ r -> DispatchingCallback(repository.nfcSettings(), 5, null).accept(r!!)
                    (r as BasicResponse<*>).defaultResponseHandler(fragment, onSuccess = SwipeCardHandler(this, 1)) }, errors()))
        }, errors()::accept))
    }

    /** The wallet agreement the user has not accepted yet (second is null when none is pending). */
    fun findPendingAgreement(): Pair<Boolean, ServiceAgreementData?> =
        findAgreementByServiceName("androidNFC").let { if (it.first) it else Pair(false, null) }

    /** The card tap: a pending wallet agreement opens first (its result, 1450, comes back here); else the TaipeiPASS terms load and the pass is applied for. */
    fun showPendingAgreement() {
        val pending = findPendingAgreement().second
        if (pending != null) return MiscUtils.launchService(fragment, null, pending, 5)
        fragment.showLoading()
        disposables.add(SingleOp(agreementStore.getAgreement("TaipeiPASS"), 0, SchedulerProvider.scheduler())
            .subscribe(app.bill.CallbackHandler(10, this), errors()))
    }

    /** Applies for the card's wallet pass: the save link goes to SwipeCardHandler 2, which hands its JWT to the pass client. */
    fun applyPass() {
        fragment.showLoading()
        disposables.add(SingleOp(agreementStore.applyGoogleWallet(CARD), 0, SchedulerProvider.scheduler())
            .subscribe({ r -> fragment.hideLoading(); (r as BasicResponse<*>).defaultResponseHandler(fragment, onSuccess = SwipeCardHandler(this, 2)) }, errors()))
    }

    companion object { const val CARD = "TaipeiPASS" }
}
