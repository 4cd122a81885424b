package locationtask

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

/** Moves the map to the device's last known location; with [requested] the address there is looked up too. */
class LastLocationListener(val activity: GalnoVikMapActivity, val requested: Boolean) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        val location = if (task.isSuccessful) task.result else null
        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)
            activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
            if (requested) activity.fetchAddress(latLng)
        }
    }
}
