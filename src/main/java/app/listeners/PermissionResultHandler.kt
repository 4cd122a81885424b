/*
 * Handles the results of LocationPermissionActivity's three permission launchers, with kind
 * choosing the branch: 0 for camera, 1 for microphone, and any other value for location. Kinds 0
 * and 1 cast the result to Boolean, as RequestPermission delivers it, and the rest to a Map, as
 * RequestMultiplePermissions delivers it. A kind paired with the wrong contract therefore throws
 * ClassCastException. On a grant, each branch calls back into the owner; on a denial, it shows a
 * dialog.
 */
package app.listeners

import androidx.activity.result.ActivityResultCallback
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R

class PermissionResultHandler<O>(
    val owner: LocationPermissionActivity,
    val kind: Int
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                // Camera permission result
                val granted = result as Boolean
                if (granted) {
                    owner.onCameraPermissionGranted()
                } else if (!owner.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                    // After a denial, shouldShowRequestPermissionRationale returning false usually
                    // means the user chose not to be asked again, so this dialog offers the
                    // settings route instead of asking again.
                    val message = owner.getString(R.string.permission_camera_deny_tip)
                    owner.showInputDialog(
                        "",
                        message,
                        R.drawable.img_popup_permission,
                        ClickHandler(owner, 4),
                        DismissListener(14),
                        owner.getString(R.string.permission_go_to_setting),
                        owner.getString(R.string.permission_not_agree)
                    )
                } else {
                    val message = owner.getString(R.string.permission_camera_ask_tip)
                    val dismiss = DismissListener(14)
                    val accept = owner.getString(R.string.permission_agree)
                    // The rationale case uses a shorter dialog that takes only a dismiss listener
                    // and the agree label.
                    owner.showEnterTextDialog(
                        "",
                        message,
                        R.drawable.img_popup_permission,
                        dismiss,
                        accept
                    )
                }
            }
            1 -> {
                // Microphone permission result
                val granted = result as Boolean
                if (granted) {
                    owner.basePresenter.openVoip()
                } else if (!owner.shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                    // Same rule as the camera branch: no rationale after a denial leads to the
                    // go-to-settings dialog.
                    val message = owner.getString(R.string.permission_microphone_deny_tip)
                    owner.showInputDialog(
                        "",
                        message,
                        R.drawable.img_popup_permission,
                        ClickHandler(owner, 5),
                        DismissListener(14),
                        owner.getString(R.string.permission_go_to_setting),
                        owner.getString(R.string.permission_not_agree)
                    )
                } else {
                    val message = owner.getString(R.string.permission_microphone_ask_tip)
                    val dismiss = DismissListener(14)
                    val accept = owner.getString(R.string.permission_agree)
                    owner.showEnterTextDialog(
                        "",
                        message,
                        R.drawable.img_popup_permission,
                        dismiss,
                        accept
                    )
                }
            }
            else -> {
                // Location permissions result
                val perms = result as Map<String, Boolean>
                // Comparing with true treats a missing key like a denial.
                val fineGranted = perms[android.Manifest.permission.ACCESS_FINE_LOCATION] == true
                val coarseGranted = perms[android.Manifest.permission.ACCESS_COARSE_LOCATION] == true
                // Either precision is enough here, as in showMessage.
                if (fineGranted || coarseGranted) {
                    // locationChoice still holds the type from the last showMessage call, so the
                    // fetch resumes that request.
                    owner.fetchLocation(owner.locationChoice)
                } else {
                    val content = if (owner.locationChoice == 0) {
                        owner.getString(R.string.permission_inrange_location_ask_tip)
                    } else {
                        owner.getString(R.string.permission_schoollunch_location_ask_tip)
                    }
                    // Unlike the dialog in showMessage, this one has a header title, and its
                    // buttons use ClickHandler kinds 6 and 0.
                    val title = owner.getString(R.string.location_permission_dialog_header)
                    owner.showInputDialog(
                        title,
                        content,
                        R.drawable.img_popup_permission,
                        ClickHandler(owner, 6),
                        ClickHandler(owner, 0),
                        owner.getString(R.string.permission_go_to_setting),
                        owner.getString(R.string.cancel)
                    )
                }
            }
        }
    }
}
