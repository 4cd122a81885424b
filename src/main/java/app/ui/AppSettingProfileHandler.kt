/*
 * Handles two profile-related settings actions, chosen by mode. Mode 0 puts the edit-user-info
 * intent inside a verify-user-id intent, so verification is shown first and carries the edit
 * screen with it. Any other mode turns the notification switch on and saves notificationOn as
 * true.
 */
package app.ui

import android.content.Intent
import functional.ResultConsumer
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity

class AppSettingProfileHandler(@JvmField val activity: AppSettingActivity, @JvmField val mode: Int) : ResultConsumer {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val host = activity

                val intent = Intent(host, EditUserInfoActivity::class.java)
                val verifyIntent = Intent(host, VerifyUserIdActivity::class.java)
                verifyIntent.putExtra("useBio", true)
                // The edit screen is not started here; it is handed over as the serviceIntent
                // extra, with useBio set to true, for the verification screen to use.
                verifyIntent.putExtra("serviceIntent", intent)
                host.startActivity(verifyIntent)
                host.overridePendingTransition(2130772031, 2130772032)
                host.analytics.logEvent("personal_setting_profile", null)
            }
            else -> {
                val host = activity
                // Switch the toggle on without triggering its listener
                host.viewBinding.notificationSwitch.setOnCheckedChangeListener(null)
                host.viewBinding.notificationSwitch.isChecked = true
                val preferences = host.presenter.sharedPreferences
                // apply() writes in the background, so the switch shows the new state before the
                // preference may be on disk.
                preferences.edit().apply {
                    putBoolean("notificationOn", true)

                }.apply()
                // The listener is restored only after the change, as a new
                // AppSettingSwitchListener with mode 3, so the user's later toggles are handled
                // again.
                host.viewBinding.notificationSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(host, 3))
            }
        }
    }


}
