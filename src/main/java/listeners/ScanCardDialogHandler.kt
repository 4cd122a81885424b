package listeners

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment

/**
 * The scanner's dialog buttons: 0 asks for location, 2 asks for the camera, 3 opens this app's
 * settings; 1 and 4 ("later") go back to scanning.
 */
class ScanCardDialogHandler(private val fragment: ScanCardQRCodeFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.cameraPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            2 -> fragment.galleryLauncher.launch(Manifest.permission.CAMERA)
            3 -> fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null)))
            else -> fragment.resumeScanning()
        }
    }
}
