package nf

import android.Manifest

/** The permissions the scanner's init needs: the camera, for the live preview. */
object ScanCardPermissions {
    @JvmField
    val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
}
