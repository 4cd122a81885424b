package listener

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.maps.GoogleMap
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

/** Location permission answer and map camera events of the address map. */
class PermissionMapCallback(val activity: GalnoVikMapActivity) : ActivityResultCallback<Map<String, Boolean>>,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) {
            activity.updateLocation(!activity.addressSearched)
        }
    }

    override fun onCameraIdle() {
        if (activity.firstLoad) {
            activity.firstLoad = false
            return
        }
        activity.fetchAddress(activity.googleMap?.cameraPosition?.target)
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            activity.firstLoad = false
        }
    }
}
