/*
 * Handles clicks on the upgrade-method screen: selector 0 closes the activity. Any other value
 * logs two analytics events and shows a services-portal reminder dialog. That dialog's continue
 * and cancel buttons go to ServicesPortalClickListener with selectors 0 and 1.
 */
package app.binding

import android.view.View
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.UpgradeAccountActivity

class UpgradeAccountClickListener(val activity: UpgradeAccountActivity, val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (selector) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Both events are logged before the dialog appears, so the view event is logged
                // even if the user then cancels.
                activity.analytics.log("upgrade_upgradeway_ServicesPortal", null)
                activity.analytics.log("upgrade_servicesPortal_view", null)
                val title = activity.getString(R.string.about_service_portal)
                val msg = activity.getString(R.string.servies_portal_remind)
                val l = ServicesPortalClickListener(activity, 0)
                val u = ServicesPortalClickListener(activity, 1)
                val positiveButtonText = activity.getString(R.string.continue_upgrade)
                val negativeButtonText = activity.getString(R.string.cancel)
                activity.showInputDialog(title, msg, R.drawable.warning_icon, l, u, positiveButtonText, negativeButtonText)
            }
        }
    }
}
