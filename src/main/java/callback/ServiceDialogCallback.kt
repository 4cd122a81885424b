/*
 * A button click launches a permission request through one of the fragment's launchers, chosen by
 * kind: the microphone goes through locationSettingsLauncher and the fine and coarse location pair
 * through appSettingsLauncher. When pendingRequestCode is 0, kind 6 opens the app's system details
 * page instead. Every kind other than 0 and 6 dismisses the dialog.
 */
package callback

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.service.ServiceFragment

/** The services tab's permission prompts: 0 asks for the microphone, 6 for location (code 0: in the app settings), 7 closes. */
class ServiceDialogCallback(val fragment: ServiceFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.locationSettingsLauncher.launch(Manifest.permission.RECORD_AUDIO)
            6 -> if (fragment.pendingRequestCode == 0) fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().packageName, null)))
            else fragment.appSettingsLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            else -> dialog?.dismiss()
        }
    }
}
