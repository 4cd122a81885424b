/*
 * Loads the payment-result screen by exchanging an access token. startLoad must run
 * initIntentValue first, because the request reads the lateinit accessToken. It then observes the
 * ticket store for the given lifecycle and sends requestAccessToken, mapping the reply and
 * delivering it on the main scheduler. billParameter and payByQr come from the intent or, when the
 * intent lacks parameter, from a Bundle stored in AnalyticsHolder.
 */
package app.bill

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.agreement.LifecycleOwnerView
import app.agreement.BaseActivityPresenter
import app.agreement.CallbackAdapter
import app.biometric.ApiService
import app.click.ObserverFunctionAdapter
import app.core.AppDependencies
import app.util.callback.ActionLambda
import gov.alvavo.card.activity.bill.PayTaipeiPaymentResultActivity
import gov.alvavo.card.api.entity.bill.paytaipei.AccessTokenRequestData
import schedulers.SchedulerProvider
import app.analytics.AnalyticsHolder

class PaymentResultObserver(
    @JvmField val activity: PayTaipeiPaymentResultActivity,
    private val apiService: ApiService,
    private val viewModelProvider: AppDependencies,
    private val locale: String
): BaseActivityPresenter(), LifecycleOwnerView {
    /**
     * Null only when neither the intent nor a stored Bundle supplies a value.
     */
    var billParameter: String? = null
    var payByQr: Boolean = false
    /**
     * Always assigned by initIntentValue, at worst to an empty string. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var accessToken: String
    val values = HashMap<String, Any>()

    override fun startLoad(lifecycleOwner: LifecycleOwner) {
        initIntentValue()
        // Language code: 0 for Chinese locales, 1 for any other
        val request = AccessTokenRequestData(
            accessToken, activity.getAndroidId(),
            appVersion = activity.packageInfo!!.versionName ?: "",
            langId = if (locale == "zh_tw" || locale == "zh") 0 else 1
        )
        viewModelProvider.ticketStore().observe(lifecycleOwner, ObserverFunctionAdapter(6, AccessTokenHandler(this, 0)))
        // Success goes to CallbackAdapter. Errors go to a FunctionConsumer wrapping a
        // PaymentResultAction, and the subscription is tracked.
        val observer = apiService.requestAccessToken(request)
            .map(BindingBillSaveEventHandler(2, this))
            .observeOn(SchedulerProvider.main())
            .subscribe(
                CallbackAdapter(4, this),
                FunctionConsumer(ActionLambda(activity, 14, PaymentResultAction(this, 0)), 1)
            )
        track(observer)
    }

    private fun initIntentValue() {
        val intent = activity.intent!!
        // Both the intent and its extras are required, so a launch without extras throws here.
        val bundle = intent.extras!!
        activity.hideLoading()
        billParameter = bundle.getString("parameter")
        payByQr = bundle.getBoolean("payQr", false)
        if (billParameter == null) {
            // The stored Bundle is removed whether or not it was found, so it serves one launch
            // only. If it lacks the parameter key, billParameter becomes an empty string rather
            // than null.
            val oldBundle = AnalyticsHolder["billParameter"] as Bundle?
            AnalyticsHolder.removeEntry("billParameter")
            if (oldBundle != null) {
                billParameter = oldBundle.getString("parameter", "")
                payByQr = oldBundle.getBoolean("payQr", false)
            }
        }
        // A missing token becomes an empty string, which still satisfies the lateinit property.
        accessToken = bundle.getString("accessToken", "")
    }
    val screen get() = activity
    val language get() = locale
}
