/*
 * Handles clicks on the phone-authentication upgrade screen: selector 0 opens a cancel
 * confirmation, and any other value moves on to ID card capture. Camera permission is checked
 * first. If it is granted, the ID card upgrade starts at once with the current user data.
 * Otherwise a dialog explains the need, and its positive button (PhoneAuthUpgradeDialogListener
 * selector 0) launches the permission request.
 */
package app.binding

import android.view.View
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import app.compat.PermissionChecker

class PhoneAuthUpgradeClickListener(val activity: PhoneAuthUpgradeMemberActivity, val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (selector) {
            0 -> {
                val title = activity.getString(R.string.cancel_process)
                // Dialog selector 4 is used for confirming, which sets result 200 and finishes the
                // activity.
                activity.showErrorDialog(title, "", R.drawable.warning_icon, PhoneAuthUpgradeDialogListener(activity, 4), RegisterActivityDialogListener(12))
            }
            else -> {
                activity.analytics.log("upgrade_MIDcheckPD_OCR", null)
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (PermissionChecker.check(activity, "android.permission.CAMERA") == 0) {
                    val userData = activity.userData
                    activity.startIdCardUpgrade(userData)
                } else {
                    val msg = activity.getString(R.string.request_camera_permission)
                    val l = PhoneAuthUpgradeDialogListener(activity, 0)
                    val u = RegisterActivityDialogListener(12)
                    val positiveButtonText = activity.getString(R.string.alright)
                    val negativeButtonText = activity.getString(R.string.cancel)
                    activity.showInputDialog("", msg, R.drawable.warning_icon, l, u, positiveButtonText, negativeButtonText)
                }
            }
        }
    }
}
