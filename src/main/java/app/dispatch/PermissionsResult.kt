/*
 * Passes a permission result on to the OneSignal activity under OneSignal's own request code.
 */
package app.dispatch

import com.onesignal.core.activities.PermissionsActivity

fun PermissionsActivity.Companion.a(activity: PermissionsActivity, permissions: Array<String>, grantResults: IntArray) =
    activity.onRequestPermissionsResult(PermissionsActivity.ONESIGNAL_PERMISSION_REQUEST_CODE, permissions, grantResults)
