/*
 * A button click launches a permission request through the fragment, chosen by kind: the
 * microphone goes through pickImageLauncher and the fine and coarse location pair through
 * cropImageLauncher. When pendingRequestCode is 0, kind 4 opens the app's system details settings
 * instead. Every kind but 6 and 4 dismisses the dialog.
 */
package callback

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.service.TabUITemplateFragment

/** A service tab page's permission prompts: 6 asks for the microphone, 4 for location (code 0: in the app settings), 5 closes. */
class TabDialogCallback(val fragment: TabUITemplateFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            6 -> fragment.pickImageLauncher.launch(Manifest.permission.RECORD_AUDIO)
            4 -> if (fragment.pendingRequestCode == 0) fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().packageName, null)))
            else fragment.cropImageLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            else -> dialog?.dismiss()
        }
    }
}
