/*
 * Handles the scan screen's camera and location permission results and the current-location lookup
 * that follows, with kind choosing the role. Kind 0 takes one granted flag for the camera and
 * either starts scanning or shows one of two dialogs. Any other kind takes a map of permission
 * results. When both location permissions are granted and location is on, it asks the fused
 * provider for a high-accuracy fix and registers a new handler of kind 2 for the result.
 * onComplete then passes the coordinates found, or 0.0 and 0.0 when there are none, to the
 * fragment's presenter.
 */
package app.click

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import app.common.callback.ResultCallback
import app.compat.PermissionRationale
import androidx.core.content.PermissionChecker
import app.dialog.handlers.DismissListener
import app.location.LocationCancellationToken
import app.coupon.LocationPermissions
import com.google.android.gms.location.Priority
import logging.LoggerHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import gov.alvavo.card.R
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment
import java.util.Objects

class ScanCardPermissionHandler (
    private val fragment: ScanCardQRCodeFragment,
    private val kind: Int,
) : ResultCallback,OnCompleteListener<Location> {


    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val isGranted = result as Boolean
                if (isGranted) {
                    // 權限被授予，啟動掃描
                    fragment.startScanning()
                } else {
                    // 權限被拒絕，顯示提示訊息
                    val shouldShowRationale = fragment.activity?.let {
                        PermissionRationale.shouldShowRationale(
                            it, Manifest.permission.CAMERA
                        )
                    } ?: false

                    // This is true only when an activity is attached and the platform says to
                    // explain the camera permission. In every other case, a detached fragment
                    // included, the confirm dialog with the go-to-setting button label is shown
                    // instead.
                    if (shouldShowRationale ) {
                        fragment.showInputDialog(
                            "",
                            fragment.getString(R.string.permission_camera_denied_dialog_content),
                            R.drawable.ic_dialog_failed,
                            DismissListener(2),
                            fragment.getString(R.string.dialog_back)
                        )
                    } else {
                        fragment.showConfirmDialog(
                            "", fragment.getString(R.string.permission_camera_request_dialog_content),
                            R.drawable.ic_dialog_failed,
                            BaseViewModel(fragment,5),
                            DismissListener(2),
                            fragment.getString(R.string.dialog_go_to_setting),
                            fragment.getString(R.string.form_cancel)
                        )
                    }
                }

            }

            else -> {
                // A permission missing from the map reads as null, which the check below treats
                // the same as a denial.
                val permissions = result as Map<*, Boolean>
                val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION]
                val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION]

                // Both location permissions must be granted. Fine alone or coarse alone is still
                // handled as a denial.
                if (fineLocationGranted != true || coarseLocationGranted != true) {

                    // 檢查是否該顯示拒絕提示
                    for (permission in LocationPermissions.locationPermissions) {
                        // The early return inside the loop and the call after the loop show the
                        // same denied dialog, so a denial always ends with that dialog shown
                        // exactly once.
                        if (
                            !PermissionRationale.shouldShowRationale(
                                fragment.requireContext(), permission
                            ) &&
                            PermissionChecker.checkSelfPermission(
                                fragment.requireContext(), permission
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            fragment.showPermissionDeniedDialog()
                            return
                        }
                    }
                    fragment.showPermissionDeniedDialog()
                } else {
                    fragment.hideLoading()
                    // 查詢 GPS 狀態並寫入記錄
                    fragment.isLocationEnabled()
                    LoggerHolder.logger.info()
                    // When location is off, or when the request throws, the loading indicator is
                    // shown and the presenter still gets 0.0, 0.0, so the flow goes on without a
                    // fix.
                    if (fragment.isLocationEnabled()) {
                        try {
                            val mFusedLocationClient = fragment.fusedLocationProviderClient
                            val task = mFusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, LocationCancellationToken(1))
                            // The new handler's kind matters only to onResult; onComplete never
                            // reads kind.
                            task.addOnCompleteListener(ScanCardPermissionHandler(fragment, 2))

                        } catch (e: Exception) {
                            fragment.showLoading()
                            fragment.presenter.updateLocation(0.0,0.0)
                        }
                    } else {
                        fragment.showLoading()
                        fragment.presenter.updateLocation(0.0,0.0)
                    }

                }
            }
        }
    }

    override fun onComplete(task: Task<Location>) {
        fragment.showLoading()
        // A failed task is handled the same way as one that found no location.
        val location: Location? = if (task.isSuccessful) task.result else null
        Objects.toString(location)
        LoggerHolder.logger.info()
        if (location == null) {
            // 儀器會查無位置，故建立預設值。
            fragment.presenter.updateLocation(0.0,0.0)
        } else {
            // Longitude is passed first, then latitude.
            fragment.presenter.updateLocation(location.longitude, location.latitude)
        }
    }
}
