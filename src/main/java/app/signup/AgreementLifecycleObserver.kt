/*
 * When the agreement screen's lifecycle reaches onCreate, this observer reads the "request" extra
 * from the activity's intent, fetches the connectivity service and builds a presenter over an
 * empty dispatch holder. It then configures the activity for that request. The request string
 * drives two switches: one logs an analytics view event, and the other decides whether full
 * content is shown and which notice text and confirm message the activity receives. Both fields
 * are set only inside onCreate, so they can be used only after that callback has run.
 */
package app.signup

import app.handler.DispatchHolder
import logging.LoggerHolder
import registry.HelloTaipeiTypeListPresenter
import registry.ScopeRegistry
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.RegisterAgreementActivity
import java.util.Collections

class AgreementLifecycleObserver(val activity: RegisterAgreementActivity, val context: Context) : DefaultLifecycleObserver {
    /**
     * Set from the intent extras in onCreate. If the extras exist but lack the key, it becomes an
     * empty string, which matches no branch below, so only screenName is set.
     */
    lateinit var request: String
    lateinit var connectivityManager: ConnectivityManager

    override fun onCreate(owner: LifecycleOwner) {
        val extras = this.activity.intent?.extras
        if (extras != null) {
            request = extras.getString("request", "")
        }
        connectivityManager = this.context.getSystemService("connectivity") as ConnectivityManager

        // fails if no request was passed in
        request
        LoggerHolder.logger.i()

        val initial = ArrayList<Any?>()
        val handlers = ArrayList<Any?>()
        ArrayList<Any?>()
        val container = ScopeRegistry.scopesByClass
        val combined = ArrayList<Any?>()
        combined.addAll(initial)
        // Collects, in registry order, the entry for each registered scope class after the
        // contents of the initial list.
        for (type in container) {
            combined.add(ScopeRegistry.entriesByClass.get(type))
        }

        val emptyScopes = Collections.emptyMap<Any, Any>()
        // The presenter is built over the still-empty handlers list, dispatch mode 3 and an empty
        // scope map.
        HelloTaipeiTypeListPresenter(DispatchHolder(handlers, 3, emptyScopes))

        activity.screenName = request

        // Only these five request values log a view event. Any other value logs nothing, and the
        // "signup_" and "upgrade_" prefixes separate first-time registration from upgrade.
        when (request) {
            "residencePermitAuth" -> activity.getAnalytics().logEvent("signup_ARCPDagreement_view", null)
            "numberAuth" -> activity.getAnalytics().logEvent("signup_MIDPDagreement_view", null)
            "idCardAuth" -> activity.getAnalytics().logEvent("signup_OCRPDagreement_view", null)
            "numberUpdate" -> activity.getAnalytics().logEvent("upgrade_MIDPDagreement_view", null)
            "idCardUpgrade" -> activity.getAnalytics().logEvent("upgrade_OCRPDagreement_view", null)
        }
        // For example, "idCardUpgrade" shares the idCardAuth branch: content is shown, the confirm
        // message is set to the v2 privacy text, and then the agreement-info notice is set.
        // "numberAuth" and "numberUpdate" never call showContent.
        when (request) {
            "residencePermitAuth" -> {
                activity.showContent()
                activity.setNotices(activity.getString(2131952367))
            }
            "numberAuth" -> {
                activity.setNotices(activity.getString(R.string.agreement_warning_msg_top))
            }
            "idCardAuth", "idCardUpgrade" -> {
                activity.showContent()
                if ("idCardUpgrade" == request) {
                    activity.confirmMessage = context.getString(R.string.privacy_policy_news_v2)
                }
                activity.setNotices(activity.getString(R.string.privacy_policy_news_agreement_info))
            }
            "numberUpdate" -> {
                activity.confirmMessage = context.getString(R.string.privacy_policy_news_v2)
                activity.setNotices(activity.getString(R.string.agreement_warning_msg_top))
            }
        }
    }
    /**
     * This constructor takes the context untyped and casts it, so a non-Context argument fails
     * with ClassCastException at construction.
     */
    constructor(activity: RegisterAgreementActivity, context: Any) : this(activity, context as Context)
}
