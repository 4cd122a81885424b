/*
 * Dispatches dialog button presses on the phone-auth upgrade screen by selector. Selectors 0 and 1
 * request camera permission and cache the current user data so the permission callback can
 * continue with it. Selectors 2 and 4 set result 200, finish and log a cancel event. Selectors 3
 * and 5 open this app's system settings page, and any other selector requests READ_PHONE_STATE
 * through pickerLauncher.
 */
package app.binding

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity

class PhoneAuthUpgradeDialogListener(val activity: PhoneAuthUpgradeMemberActivity, val selector: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val activity = activity
        when (selector) {
            0 -> {
                val userData = activity.userData
                activity.permissionLauncher.launch("android.permission.CAMERA")
                // The permission result arrives asynchronously, so
                // PhoneAuthUpgradePermissionListener still finds this cached value when it runs.
                activity.cachedUserData = userData
            }
            1 -> {
                val userData = activity.userData
                activity.permissionLauncher.launch("android.permission.CAMERA")
                activity.cachedUserData = userData
            }
            2 -> {
                activity.setResult(200)
                activity.finish()
                // resultCode -1 (Activity.RESULT_OK) picks the fill-in cancel event; any other
                // value logs the check cancel event.
                if (activity.resultCode == -1)
                    activity.analytics.log("upgrade_MIDFillinPD_cancel", null)
                else
                    activity.analytics.log("upgrade_MIDcheckPD_cancel", null)
            }
            3 -> {
                // The "package:" URI points the settings screen at this app, e.g. "package:" plus
                // the packageName.
                activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName)))
            }
            4 -> {
                activity.setResult(200)
                activity.finish()
                if (activity.resultCode == -1)
                    activity.analytics.log("upgrade_MIDFillinPD_cancel", null)
                else
                    activity.analytics.log("upgrade_MIDcheckPD_cancel", null)
            }
            5 -> {
                activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName)))
            }
            else -> activity.pickerLauncher.launch("android.permission.READ_PHONE_STATE")
        }
    }
}
