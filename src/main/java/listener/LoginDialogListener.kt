package listener

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import prefs.AppPreferences
import security.ScreenshotPermissionManager

/** The first-login screenshot question: kind 0 allows screenshots, any other kind keeps them blocked; either answer is asked once. */
class LoginDialogListener(val appPreferences: AppPreferences, val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        appPreferences.preferences.edit().putBoolean("first_login_asked", true).apply()
        if (kind == 0) {
            ScreenshotPermissionManager.getInstance(activity).setScreenshotAllowed(true)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        dialog?.dismiss()
    }
}
