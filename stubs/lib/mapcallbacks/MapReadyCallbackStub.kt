// Stand-in for play-services-maps' IOnMapReadyCallback stub (internal): answers transaction 1 with the callback.
package mapcallbacks

import android.os.Binder
import android.os.Parcel

/**
 * Turns transaction 1 into onMapReady; others go to Binder.
 */
class MapReadyCallbackStub(@JvmField val callback: MapReadyCallback) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        data.enforceInterface("com.google.android.gms.maps.internal.IOnMapReadyCallback")
        callback.onMapReady(data.readStrongBinder())
        reply?.writeNoException()
        return true
    }
}
