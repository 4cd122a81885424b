/*
 * Routes a tap on the app-settings screen to one of two actions, chosen by mode. Mode 0 logs a
 * subscribe event and opens TPSWebViewActivity with a decoded URL and isSubscribe set to false.
 * Any other mode logs a suspend event and opens the deactivate-account screen with a custom
 * transition. The value passed to accept is never read.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import functional.ResultConsumer
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.DeactivateAccountActivity
import strings.StringDecoder

/**
 * mode is a val and accept branches only on it, so each instance always takes the same branch;
 * every mode other than 0 takes the deactivation path.
 */
class AppSettingActionHandler(@JvmField val activity: AppSettingActivity, @JvmField val mode: Int) : ResultConsumer {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val host = activity
                host.analytics.logEvent("personal_setting_subscribe", null)
                val presenter = host.presenter
                val bundle = Bundle()
                // The URL is decoded on each call rather than kept in a field, and it travels in
                // the same extras bundle as the isSubscribe flag.
                bundle.putString("url", StringDecoder.decode(1283492140651987245L))
                bundle.putBoolean("isSubscribe", false)
                val context = presenter.context
                val intent = Intent(context, TPSWebViewActivity::class.java)
                intent.putExtras(bundle)
                // The screen starts it: the presenter's application context can't start a screen without a new task.
                host.startActivity(intent)
            }

            else -> {
                val host = activity
                host.analytics.logEvent("personal_setting_suspend", null)
                val intent = Intent(host, DeactivateAccountActivity::class.java)
                host.startActivity(intent)
                // The transition override comes right after startActivity, which is when Android
                // applies it to the screen just started.
                host.overridePendingTransition(2130772031, 2130772032)
            }
        }
    }

}
