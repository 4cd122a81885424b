/*
 * Dialog button listener. Kind 3 finishes the activity; every other kind opens the system
 * app-details settings page for this app.
 */
package app.webview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class ActivityClickListener(val activity: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> activity.finish()
            else -> {
                // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package:" URI carrying
                // its package name.
                val uri = Uri.parse("package:" + activity.packageName)
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
        }
    }
}
