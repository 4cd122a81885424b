/*
 * Receives permission results for the phone-auth upgrade screen: selector 0 handles the camera
 * permission, and any other value handles READ_PHONE_STATE. When the camera is granted, it resumes
 * the ID card upgrade with the user data cached by PhoneAuthUpgradeDialogListener before the
 * request. When phone state is granted, it calls validateAndSubmit. On a denial,
 * shouldShowRequestPermissionRationale chooses the dialog. False leads to a two-button dialog
 * whose positive action opens the app settings (dialog selectors 3 and 5); true leads to a
 * one-button notice.
 */
package app.binding

import app.common.callback.ResultCallback
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity

class PhoneAuthUpgradePermissionListener(val activity: PhoneAuthUpgradeMemberActivity, val selector: Int) : androidx.activity.result.ActivityResultCallback<Boolean> {
    /**
     * Takes Any and casts, so anything other than a Boolean throws ClassCastException.
     */
    fun onResult(o: Any) {
        val activity = activity
        val isGranted = o as Boolean
        when (selector) {
            0 ->
                if (isGranted) {
                    // With nothing cached, a grant does nothing; clearing the cache after use
                    // stops a later grant from reusing old data.
                    activity.cachedUserData?.let {
                        activity.startIdCardUpgrade(it)
                        activity.cachedUserData = null
                    }
                } else {
                    // After a denial, false usually means the system will no longer show the
                    // prompt, so the settings page is the only way left to grant it.
                    if (!activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        val msg = activity.getString(R.string.go_to_set_camera_permission)
                        val l = PhoneAuthUpgradeDialogListener(activity, 3)
                        val u = RegisterActivityDialogListener(12)
                        val positiveButtonText = activity.getString(R.string.go)
                        val negativeButtonText = activity.getString(R.string.cancel)
                        activity.showInputDialog("", msg, R.drawable.warning_icon, l, u, positiveButtonText, negativeButtonText)
                    } else {
                        val msg = activity.getString(R.string.request_camera_permission_deny)
                        val u = RegisterActivityDialogListener(12)
                        val positiveButtonText = activity.getString(R.string.alright)
                        activity.showEnterTextDialog("", msg, R.drawable.warning_icon, u, positiveButtonText)
                    }
                }
            else -> {
                if (isGranted)
                    activity.validateAndSubmit()
                else {
                    // Same decision as the camera branch, but for READ_PHONE_STATE and routing
                    // "go" to dialog selector 5.
                    if (!activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                        val msg = activity.getString(R.string.go_to_set_phone_permission)
                        val l = PhoneAuthUpgradeDialogListener(activity, 5)
                        val u = RegisterActivityDialogListener(12)
                        val positiveButtonText = activity.getString(R.string.go)
                        val negativeButtonText = activity.getString(R.string.cancel)
                        activity.showInputDialog("", msg, R.drawable.warning_icon, l, u, positiveButtonText, negativeButtonText)
                    } else {
                        val msg = activity.getString(R.string.request_phone_permission_deny)
                        val u = RegisterActivityDialogListener(12)
                        val positiveButtonText = activity.getString(R.string.alright)
                        activity.showEnterTextDialog("", msg, R.drawable.warning_icon, u, positiveButtonText)
                    }
                }
            }
        }
    }
    /**
     * The typed callback forwards to onResult, which casts the value back to Boolean.
     */
    override fun onActivityResult(result: Boolean) = onResult(result)
}
