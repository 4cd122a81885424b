/*
 * Dispatches the app settings screen's clicks by index: close, language page, two logout dialog
 * variants, start page, and a logout confirmation. Most branches log an analytics event before
 * navigating. Each new screen opens with the same pair of transition animation resources.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.LanguageSettingActivity
import gov.alvavo.card.activity.user.StartPageSettingActivity

class AppSettingClickListener(val activity: AppSettingActivity, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (index) {
            // Index 0 closes the settings screen without logging anything.
            0 -> activity.finish()
            1 -> {
                activity.analytics.logEvent("personal_setting_language", null)
                activity.startActivity(Intent(activity, LanguageSettingActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            // Indexes 2 and 3 differ only in the flag passed to showLogoutDialog.
            2 -> activity.showLogoutDialog(false)
            3 -> activity.showLogoutDialog(true)
            4 -> {
                activity.analytics.logEvent("personal_setting_homepage", null)
                activity.startActivity(Intent(activity, StartPageSettingActivity::class.java))
                activity.overridePendingTransition(2130772031, 2130772032)
            }
            else -> activity.run {
                analytics.logEvent("personal_setting_LogOut", null)
                showErrorDialog(
                    getString(2131952500),
                    getString(2131952501),
                    2131231115,
                    AppSettingDialogClickListener(activity, 0),
                    RegisterActivityDialogListener(19)
                )
            }
        }


    }

}
