// Play services maps' CameraUpdateFactory under the shrunk name: b() is newLatLngZoom.
package com.google.android.gms.maps

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

object CameraUpdates {
    @JvmStatic
    fun b(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
}
