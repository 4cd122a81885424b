/*
 * Handles a dialog button of the service settings screen by kind. Kinds 0 and 7 open this app's
 * details page in system settings, 2 requests location permissions, and any other kind only
 * dismisses the dialog.
 */
package app.service

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.activity.service.MyServiceSettingActivity

class DialogClickListener(val activity: MyServiceSettingActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0, 7 -> activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            2 -> activity.requestLocationPermissions()
            else -> dialog?.dismiss()
        }
    }
}
