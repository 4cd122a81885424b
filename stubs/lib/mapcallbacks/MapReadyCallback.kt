// Stand-in for play-services-maps' map-ready callback (internal): receives the map delegate binder.
package mapcallbacks

import android.os.IBinder

interface MapReadyCallback {
    fun onMapReady(mapDelegate: IBinder?)
}
