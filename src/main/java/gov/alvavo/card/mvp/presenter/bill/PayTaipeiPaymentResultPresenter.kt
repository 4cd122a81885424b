/*
 * Shows the outcome of a PayTaipei payment. onCreate finds the bill parameter, first from the
 * intent and then once from the session store. It sends the intent's access token, the view's
 * merchant details and a language-based env to requestAccessToken on io. Errors use the view's
 * default handler, which finishes the screen. The kept bill parameter can be reopened later.
 * Closing finishes the view and publishes a CloseEvent.
 */
package gov.alvavo.card.mvp.presenter.bill

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.bill.paytaipei.AccessTokenRequestData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ii.Schedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.cachekey.TaipeiCardServiceApi
import mh.CloseEvent
import logging.Logger
import core.SessionStore
import ri.SingleOnSuccess
import vg.PayTaipeiPaymentResultContract
import vg.PayTaipeiPaymentResultView
import app.agreement.ErrorConsumer
import yg.PayTaipeiFunction

class PayTaipeiPaymentResultPresenter(
    val view: PayTaipeiPaymentResultView,
    val repository: TaipeiCardServiceApi,
    val language: String
) : BasePresenter(), PayTaipeiPaymentResultContract {

    /**
     * liveDataManager is ignored; only the other three arguments are kept.
     */
    constructor(view: PayTaipeiPaymentResultView, repository: TaipeiCardServiceApi, liveDataManager: Any?, language: String) :
        this(view, repository, language)

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accessToken: String
    /**
     * PaymentResultHandler reads this to decide the third argument of showResult.
     */
    var billParameter: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        // onCreate requires an intent with extras; either being null throws.
        val extras = view.intent!!.extras!!
        view.showLoading()
        // A missing "parameter" extra yields null, so the bill the PayTaipei page kept is used.
        billParameter = extras.getString("parameter")
        if (billParameter == null) {
            // Fall back to the parameter kept in the session store and consume it
            val store = SessionStore.Holder.instance
            // Removing the value after reading it means a later screen will not pick up the same
            // bill again.
            billParameter = store.get("billParameter") as String?
            store.remove("billParameter")
        }

        accessToken = extras.getString("accessToken", "")
        // The match is exact and case-sensitive: "zh" gives 0, while "zh_TW" or "en" gives 1.
        val env = if (language == "zh_tw" || language == "zh") 0 else 1
        val data = AccessTokenRequestData(
            accessToken, merchantId = view.merchantId(), merchantName = view.merchantName(),
            env = env
        )
        val single = SingleOnSuccess(repository.requestAccessToken(data), PayTaipeiFunction(this, 0))
            .subscribeOn(Schedulers.io())
        val observer = ConsumerSingleObserver(
            PayTaipeiFunction(this, 1),
            ErrorConsumer(view.defaultErrorHandle { view.finish() }, 3)
        )
        single.subscribe(observer)
        disposables.add(observer)
    }

    override fun onBillParameterRequested() {
        view.openBillPayment(Bundle().apply {
            // A null billParameter is stored as a null "parameter" extra.
            putString("parameter", billParameter)
        })
    }

    override fun onCloseClicked() {
        // ParkingPaymentPresenter listens for CloseEvent on this same bus.
        view.finish()
        val bus = Logger.Holder.instance
        val event = CloseEvent()
        // Events are only published while someone is subscribed
        if (bus.subject.hasObservers()) {
            bus.subject.onNext(event)
        }
    }
}
