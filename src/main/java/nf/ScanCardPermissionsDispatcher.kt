package nf

import androidx.core.app.ActivityCompat
import gov.alvavo.card.activity.card.ScanCardQRCodeActivity
import permissions.dispatcher.PermissionUtils

/** Runs ScanCardQRCodeActivity.init once the camera permission is held, else asks for it under request code 18. */
object ScanCardPermissionsDispatcher {
    private const val REQUEST_INIT = 18

    @JvmField
    val PERMISSION_INIT = ScanCardPermissions.PERMISSIONS

    @JvmStatic
    fun initWithPermissionCheck(target: ScanCardQRCodeActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_INIT)) {
            target.init()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT)
        }
    }
}
