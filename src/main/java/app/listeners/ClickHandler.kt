/*
 * Dialog button listener for a LocationPermissionActivity. Its kind, fixed at construction, picks
 * the action, and the clicked button index is never read. Kinds 0 and 2 ask the presenter about
 * locationChoice with both coordinates 0.0, kind 1 requests location permissions, and kind 3
 * requests microphone access. Every other kind opens this app's details page in system Settings.
 */
package app.listeners

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class ClickHandler(val callback: LocationPermissionActivity, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, index: Int) {
        when (this.kind) {
            0 -> callback.basePresenter.isInRange(callback.locationChoice, 0.0, 0.0)
            // Fine and coarse location are requested together in a single launch.
            1 -> callback.locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            2 -> callback.basePresenter.isInRange(callback.locationChoice, 0.0, 0.0)
            3 -> callback.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            // The "package:" URI points the Settings page at this app, where its permissions can
            // be changed by hand.
            4 -> callback.startActivity(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + callback.packageName)
                )
            )
            5 -> callback.startActivity(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + callback.packageName)
                )
            )
            else -> {
                callback.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + callback.packageName)
                    )
                )
            }
        }
    }
}
