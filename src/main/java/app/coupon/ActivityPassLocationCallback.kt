/*
 * Reacts to the result of a location-permission request and to a finished location lookup, both on
 * behalf of an ActivityPassFragment. onResult reads the permission map. Either location grant
 * makes the fragment request a location. A full denial shows a settings confirm dialog: its
 * buttons get DialogClickListener codes 0 and 1 when a permission looks permanently denied, and
 * codes 2 and 3 otherwise. onComplete shows loading and passes longitude, then latitude, to the
 * fragment's presenter, using 0.0 for both when there is no location.
 */
package app.coupon

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.callback.ResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import gov.alvavo.card.R
import gov.alvavo.card.fragment.coupon.ActivityPassFragment
import app.log.Logger2

class ActivityPassLocationCallback(private val fragment: ActivityPassFragment) :
    ResultCallback, OnCompleteListener<Location> {

    /**
     * Location is requested when fine or coarse (approximate) location was granted.
     */
    override fun onResult(result: Any) {
        // The unchecked cast expects the permission-name-to-granted map from a multiple-permission
        // request; any other type throws ClassCastException.
        val permissionResult = result as Map<String, Boolean>
        // A missing key counts as not granted, because null == true is false.
        val fineLocationGranted =
            permissionResult[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val coarseLocationGranted =
            permissionResult[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (fineLocationGranted || coarseLocationGranted) {
            fragment.requestLocation()
        } else {
            val deniedPermissionList = LocationPermissions.locationPermissions
            for (permission in deniedPermissionList) {
                // A permission that is neither granted nor due a rationale is treated as one the
                // system will no longer ask for. The first such permission picks listener codes 0
                // and 1, then returns so that only one dialog appears.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission) &&
                    ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED) {
                    val previously =
                        fragment.getString(R.string.previously_only_support_ui01)
                    fragment.showConfirmDialog(
                        fragment.getString(R.string.no_p_information),
                        previously,
                        R.drawable.picto_setting,
                        DialogClickListener(fragment, 0),
                        DialogClickListener(fragment, 1),
                        fragment.getString(R.string.cancel),
                        fragment.getString(R.string.obverse_ISO))
                    return
                }
            }
            // Reached when every listed permission is either granted or may still show a
            // rationale; the dialog text is the same but the listener codes are 2 and 3.
            val previously =
                fragment.getString(R.string.previously_only_support_ui01)
            fragment.showConfirmDialog(
                fragment.getString(R.string.no_p_information),
                previously,
                R.drawable.picto_setting,
                DialogClickListener(fragment, 2),
                DialogClickListener(fragment, 3),
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.obverse_ISO))
        }
    }

    override fun onComplete(task: Task<Location>) {
        fragment.showLoading()
        // A failed task and a successful task with a null location both leave result null.
        val result = if (task.isSuccessful) task.result else null

        Logger2.i(result.toString())
        if (result == null) {
            // The presenter is still called without a location, with 0.0 longitude and 0.0
            // latitude.
            fragment.presenter.updateLocation(0.0, 0.0)
        } else {
            // Argument order is longitude first, then latitude.
            fragment.presenter.updateLocation(result.longitude, result.latitude)
        }
    }
}
