package maps

import app.handler.DispatchHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Map-ready callback whose map comes wrapped in the holder the screens keep. */
interface MapReadyListener : OnMapReadyCallback {
    fun onMapReady(map: DispatchHolder)

    override fun onMapReady(googleMap: GoogleMap) = onMapReady(DispatchHolder(googleMap, 41, null))
}
