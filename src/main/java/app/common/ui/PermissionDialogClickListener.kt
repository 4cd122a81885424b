/*
 * Handles the buttons of the sign-up screen's permission and cancel dialogs. mode chooses the
 * action, and the pressed button index is ignored. Modes 0 and 1 end the screen with result 200
 * and log a cancel event. Modes 2 and 3 open the app's system settings page. Mode 4 either
 * proceeds to phone verification or shows a camera dialog. Mode 5 launches the camera request, and
 * any other mode launches the phone-state request.
 */
package app.common.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.handlers.DismissListener
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import android.content.pm.PackageManager

class PermissionDialogClickListener(
    val activity: PhoneAuthSignUpActivity,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // The result is set before finish so the caller receives it. The two cancel modes
                // differ only in the logged event name.
                activity.setResult(200);
                activity.finish();
                activity.analytics.logEvent("signup_MIDcheckPD_cancel", null);
            }
            1 -> {
                activity.setResult(200)
                activity.finish()
                activity.analytics.logEvent("signup_MIDFillinPD_cancel", null)
            }
            2 -> {
                // The "package:" URI built from the running app's package name opens that app's
                // own details page, where permissions can be changed by hand.
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.packageName)
                    )
                );
            }
            3 -> {
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.packageName)
                    )
                )
            }
            4 -> {
                // Compares what PermissionCheck.a returns for CAMERA with PERMISSION_GRANTED. On a
                // match, verification starts with the typed phone number.
                if (androidx.core.content.PermissionCheck.a(
                        activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.presenter.openPhoneVerify(activity.binding.phoneInput.text.toString())
                } else {
                    // Otherwise shows a dialog whose listener is a mode-5 instance of this class,
                    // which launches the camera request through firstLauncher.
                    activity.showInputDialog(
                        "",
                        activity.getString(2131952990),
                        2131231115,
                        PermissionDialogClickListener(
                            activity,
                            5
                        ),
                        DismissListener(17),
                        activity.getString(2131951944),
                        activity.getString(2131951835)
                    )
                }
            }
            5 -> activity.firstLauncher.launch(
                Manifest.permission.CAMERA
            )
            else -> activity.secondLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

}
