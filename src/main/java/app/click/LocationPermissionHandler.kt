/*
 * Bridges location permission results and the finished location task to the tickets list
 * presenter. c receives the permission map from an activity result. l receives the location task,
 * either directly or through onComplete, which wraps a Play services Task into TaskAccess. Denial
 * and a null location both report 0.0, 0.0 to the presenter, so it still gets a result.
 */
package app.click

import android.location.Location
import gov.alvavo.card.activity.coupon.TicketsListActivity
import java.util.Objects

class LocationPermissionHandler(private val activity: TicketsListActivity) : androidx.activity.result.ResultCallbackAccess<Map<String, Boolean>>, com.google.android.gms.tasks.CompleteListenerAccess, com.google.android.gms.tasks.OnCompleteListener<Location> {

    public override fun c(permissions: Map<String, Boolean>) {
        val map = permissions
        // A missing key counts as not granted, because null == true is false.
        val fineGranted = map.get("android.permission.ACCESS_FINE_LOCATION") == true
        val coarseGranted = map.get("android.permission.ACCESS_COARSE_LOCATION") == true

        // Either permission starts the location lookup; with neither, none starts.
        if (fineGranted || coarseGranted) {
            activity.requestCurrentLocation()
        } else {
            activity.presenter.onLocationReceived(0.0, 0.0)
        }
    }

    public override fun l(task: com.google.android.gms.tasks.TaskAccess) {
        activity.showLoading()
        val loc = task.h() as Location?

        val logger = logging.LoggerAccess.a
        Objects.toString(loc)
        app.log.Logger2.i()

        if (loc == null) {
            activity.presenter.onLocationReceived(0.0, 0.0)
        } else {
            // Longitude is passed before latitude.
            activity.presenter.onLocationReceived(loc.longitude, loc.latitude)
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Location>) =
        l(com.google.android.gms.tasks.TaskAccess(if (task.isSuccessful) task.result else null, task.exception))
}
