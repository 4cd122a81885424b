/*
 * Handles the location-permission result for CouponsMapFragment and resets the tint of its
 * my-location button. If fine or coarse location is granted, the map's own location is enabled.
 * Otherwise one of two single-button dialogs is shown; which one depends on whether a map
 * permission looks permanently denied. onLocationReset recolours the button to the accent colour
 * unless a location request is still pending.
 */
package app.coupon


import app.event.CommonUtils
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.callback.ResultCallback
import gov.alvavo.card.R
import gov.alvavo.card.fragment.coupon.CouponsMapFragment

class CouponsMapPermissionHandler(private val fragment: CouponsMapFragment) :
    ResultCallback, PermissionListener {

    /**
     * Location is enabled when fine or coarse (approximate) location was granted.
     */
    override fun onResult(result: Any) {
        // The unchecked cast expects the permission-to-granted map; a missing key counts as not
        // granted.
        val permissionResult = result as Map<String, Boolean>
        val fineLocationGranted =
            permissionResult[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val coarseLocationGranted =
            permissionResult[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (fineLocationGranted || coarseLocationGranted) {
            fragment.enableMyLocation()
        } else {
            val deniedPermissionList = LocationPermissions.mapLocationPermissions
            for (permission in deniedPermissionList) {
                // The first permission that is neither granted nor due a rationale picks the
                // "previously" message with CouponsMapDialogListener code 1, then returns, so only
                // one dialog shows.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission) &&
                    ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED) {
                    val message = fragment.getString(R.string.previously_msg01)
                    fragment.showInputDialog("",
                        message,
                        R.drawable.picto_setting,
                        CouponsMapDialogListener(fragment, 1),
                        fragment.getString(2131951944))
                    return
                }
            }

            // When no permission looks permanently denied, the denial message is shown with
            // DismissListener(5) on its button.
            val message = fragment.getString(R.string.deny_msg01)
            fragment.showInputDialog("",
                message,
                R.drawable.picto_setting,
                DismissListener(5),
                fragment.getString(2131951944))
        }
    }

    override fun onLocationReset() {
        // The tint is left alone while a location request is still pending.
        if (!fragment.locationPending) {
            fragment.viewBinding().myLocationButton.imageTintList = ColorStateList.valueOf(
                CommonUtils.getColorCompat(fragment.resources,
                    R.color.colorAccent))
        }
    }
    /**
     * Gives callers that hold the handler read-only access to the wrapped fragment.
     */
    val mapFragment get() = fragment
}
