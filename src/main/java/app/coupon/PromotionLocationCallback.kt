/*
 * Drives the location step of the promotion screen. As the permission result callback, it decides
 * whether to read the device's last known location. As the completion listener of that read, it
 * asks the presenter for promotions. Both roles act on the same PromotionFragment, and whenever no
 * location is available, promotions load with 0.0 for both coordinates.
 */
package app.coupon

import android.Manifest
import android.location.Location
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.home.ui.NoOpFeatureCallback
import gov.alvavo.card.fragment.coupon.PromotionFragment
import logging.LoggerHolder
import android.content.pm.PackageManager

class PromotionLocationCallback(
    private val promotionFragment: PromotionFragment
) : ActivityResultCallback<Map<String, Boolean>>, OnCompleteListener<Location> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        // Either fine or coarse must map to true. A missing key counts as denied.
        val isMyLocationGranted =
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // any location permission granted?
        if (isMyLocationGranted) {
            promotionFragment.hideLoading()
            promotionFragment.isLocationEnabled()
            LoggerHolder.log.debug()

            if (promotionFragment.isLocationEnabled()) {
                // lastLocation is read only after a location permission was granted, and a fresh
                // callback instance receives the result in onComplete.
                promotionFragment.fusedLocationProviderClient.lastLocation
                    .addOnCompleteListener(PromotionLocationCallback(promotionFragment))
            } else {
                promotionFragment.showLoading()
                promotionFragment.presenter.loadPromotions(0.0,0.0)
            }

        } else {
            // The loop stops at the first permission that is neither granted nor has a rationale
            // to show, and the permission dialog is shown once either way.
            for (permission in LOCATION_PERMISSIONS) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(promotionFragment.requireActivity(), permission) &&
                    ContextCompat.checkSelfPermission(promotionFragment.requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    promotionFragment.showLocationPermissionDialog()
                    return
                }
            }
            promotionFragment.showLocationPermissionDialog()
        }
    }

    override fun onComplete(task: Task<Location>) {
        promotionFragment.showLoading()
        // task.result throws on a failed task, so a failure becomes null. A successful task can
        // also give null when no location is cached.
        val location = if (task.isSuccessful) task.result else null
        LoggerHolder.log.debug()
        if (location == null) {
            promotionFragment.presenter.loadPromotions(0.0,0.0)
        }else{
            // Longitude is passed before latitude.
            promotionFragment.presenter.loadPromotions(location.longitude, location.latitude)
        }
    }
}
