package app.map

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Builds the camera move that centres the map on a point at a given zoom. */
object DeviceInfo2 {
    @JvmStatic
    fun latLngZoom(latLng: LatLng?, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng!!, zoom)
}

val CameraUpdate.wrapper: IObjectWrapper get() = zza()
