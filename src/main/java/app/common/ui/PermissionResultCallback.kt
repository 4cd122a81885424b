/*
 * Receives the outcome of a permission request on the sign-up screen. Mode 0 treats it as the
 * camera result and any other mode as the phone-state result. A grant continues the flow at once.
 * A denial shows one of two dialogs, depending on shouldShowRequestPermissionRationale. Only the
 * dialog for a false answer carries a PermissionDialogClickListener that opens the app's settings
 * page.
 */
package app.common.ui

import android.Manifest
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity

class PermissionResultCallback(
    val activity: PhoneAuthSignUpActivity,
    val mode: Int
) : androidx.activity.result.ResultCallbackAccess<Any?> {
    /**
     * The result is cast to Boolean, so any other value throws ClassCastException.
     */
    override fun c(result: Any?) {
        when (mode) {
            0 -> checkPermissionCamera(result as Boolean)
            else -> checkPermissionPhoneState(result as Boolean)
        }
    }

    private fun checkPermissionCamera(isGranted: Boolean) {
        if (isGranted) {
            activity.presenter.openPhoneVerify(activity.binding.phoneInput.text.toString())
        } else {
            // After a denial, a false answer means the system will not show the request again. The
            // dialog therefore offers settings through mode 3.
            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                activity.showInputDialog(
                    "",
                    activity.getString(2131952682),
                    2131231115,
                    PermissionDialogClickListener(
                        activity,
                        3
                    ),
                    RegisterActivityDialogListener(7),
                    activity.getString(2131952291),
                    activity.getString(2131951835)
                )
            } else {
                // When a rationale still applies, a simpler dialog with a single listener is shown
                // and no settings shortcut is offered.
                activity.showEnterTextDialog(
                    "",
                    activity.getString(2131952037),
                    2131231115,
                    RegisterActivityDialogListener(7),
                    activity.getString(2131951944)
                )
            }
        }
    }

    private fun checkPermissionPhoneState(isGranted: Boolean) {
        if (isGranted) {
            // A phone-state grant submits the form straight away.
            activity.submit()
        } else {
            if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                // Same choice as for the camera, with mode 2 as the listener that opens settings.
                activity.showInputDialog(
                    "",
                    activity.getString(2131952684),
                    2131231115,
                    PermissionDialogClickListener(
                        activity,
                        2
                    ),
                    RegisterActivityDialogListener(7),
                    activity.getString(2131952291),
                    activity.getString(2131951835)
                )
            } else {
                activity.showEnterTextDialog(
                    "",
                    activity.getString(2131952035),
                    2131231115,
                    RegisterActivityDialogListener(7),
                    activity.getString(2131951944)
                )
            }
        };
    }
}
