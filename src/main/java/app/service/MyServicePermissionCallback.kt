/*
 * Handles the results of permission requests on the service-setting screen. Mode 0 expects a
 * single Boolean for the microphone request, and any other mode expects a map from permission name
 * to grant for location. A grant continues the flow, either by loading services or by requesting
 * location with the activity's request code. A denial shows a dialog whose text and listeners
 * depend on whether a rationale can still be shown. For location, they also depend on whether the
 * request code is 0.
 */
package app.service

import android.content.pm.PackageManager
import listener.LocationPermissions
import app.common.callback.ResultCallback
import app.common.ui.CheckedChangeListener
import app.compat.PermissionRationale
import androidx.core.content.PermissionChecker
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.MyServiceSettingActivity

class MyServicePermissionCallback(private val activity: MyServiceSettingActivity, private val mode: Int): ResultCallback {

    override fun onResult(result: Any) {
        when(mode) {
            0 -> {
                // The cast throws if the result is not a Boolean, so the mode must match the kind
                // of request that produced the result.
                val granted = result as Boolean
                if (granted) {
                    activity.presenter.loadServices()
                } else {
                    // When a rationale can still be shown, a single-button notice appears;
                    // otherwise a two-button dialog offers the settings message.
                    if (PermissionRationale.shouldShowRationale(activity, "android.permission.RECORD_AUDIO")) {
                        activity.showEnterTextDialog("", activity.getString(R.string.permission_message_micro), R.drawable.plugins_checkbox_circle, CheckedChangeListener(13), activity.getString(R.string.confirm))
                    } else {
                        activity.showInputDialog("", activity.getString(R.string.permission_setting_message_micro), R.drawable.plugins_checkbox_circle, DialogClickListener(activity, 7), CheckedChangeListener(13), activity.getString(R.string.Ok), activity.getString(R.string.do_not_allow))
                    }
                }
            }
            else -> {
                // The unchecked cast trusts the result's shape; a permission missing from the map
                // counts as denied, because null == true is false.
                val map = result as Map<String, Boolean>
                val fine = map["android.permission.ACCESS_FINE_LOCATION"] == true
                val coarse = map["android.permission.ACCESS_COARSE_LOCATION"] == true
                // Either location permission is enough; coarse (approximate) location alone too.
                if (fine || coarse) {
                    activity.requestLocation(activity.permissionRequestCode)
                } else {
                    // The loop returns after the first permission that is denied with no rationale
                    // left, so at most one dialog is shown.
                    for (permission in LocationPermissions.permissions) {
                        // Denied without a rationale to show: the user must change it in the settings
                        if (!PermissionRationale.shouldShowRationale(activity, permission) && PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 picks the general location message, and any other
                            // code picks the serial-parking message.
                            val message = if (activity.permissionRequestCode == 0) {
                                activity.getString(R.string.location_permission)
                            } else {
                                activity.getString(R.string.location_permission_serial_parking)
                            }
                            activity.showInputDialog(activity.getString(R.string.instructions), message, R.drawable.plugins_checkbox_circle, DialogClickListener(activity, 0), DialogClickListener(activity, 1), activity.getString(R.string.Ok), activity.getString(R.string.cancel))
                            return
                        }
                    }
                    // Reached only when no location permission is both denied and past its
                    // rationale, meaning each one can still be asked again in the app.
                    val message = if (activity.permissionRequestCode == 0) {
                        activity.getString(R.string.location_permission)
                    } else {
                        activity.getString(R.string.location_permission_serial_parking)
                    }
                    // Listeners 2 and 3 are used here instead of 0 and 1, so the dialog's buttons
                    // act differently from those in the dialog for permissions that can no longer
                    // be asked.
                    activity.showInputDialog(activity.getString(R.string.instructions), message, R.drawable.plugins_checkbox_circle, DialogClickListener(activity, 2), DialogClickListener(activity, 3), activity.getString(R.string.Ok), activity.getString(R.string.cancel))
                }
            }
        }
    }
}
