/*
 * Handles two app-settings actions, chosen by mode. Mode 0 logs an event and opens the
 * change-password screen with a custom transition. Any other mode logs an event and passes a
 * decoded URL to the presenter's openUrl. The incoming value is ignored.
 */
package app.ui

import android.content.Intent
import functional.ResultConsumer
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import strings.StringDecoder

class AppSettingPasswordHandler(@JvmField val activity: AppSettingActivity, @JvmField val mode: Int) : ResultConsumer {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val host = activity
                host.analytics.logEvent("personal_setting_SetPW", null)
                val intent = Intent(host, ChangePasswordActivity::class.java)
                host.startActivity(intent)
                host.overridePendingTransition(2130772031, 2130772032)
            }

            else -> {
                val host = activity
                host.analytics.logEvent("personal_setting_carrier", null)
                val presenter = host.presenter
                // Here the presenter opens the link itself, not this handler; the URL is decoded
                // at the moment of the tap.
                presenter.openUrl(StringDecoder.decode(1283496568763269421L))
            }

        }
    }


}
