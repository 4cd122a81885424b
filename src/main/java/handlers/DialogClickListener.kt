/*
 * Click on the coupon screen's location dialog. Kind 2 asks for location access. Any other kind
 * reports 999 with zero coordinates to the presenter's location result.
 */
package handlers

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gov.alvavo.card.fragment.coupon.CouponsFragment

class DialogClickListener(@JvmField val fragment: CouponsFragment, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // State 0 opens the app's settings page instead of launching the permission request.
            2 -> if (fragment.locationPermissionState == 0) {
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
                )
            } else {
                fragment.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            else -> fragment.presenter.onLocationResult(999, 0.0, 0.0)
        }
    }
}
