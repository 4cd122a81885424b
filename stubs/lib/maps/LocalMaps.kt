// Stand-in for the Maps renderer that Google Play services lends an app (this host has none, so the real SupportMapFragment
// never gets its map): an in-process map creator handed to play-services-maps' loader. It draws nothing; it keeps the markers
// added, the camera and the marker-click listener, and tap(title) is a user's tap on a marker.
package maps

import android.os.Binder
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy

object LocalMaps {
    val markers = LinkedHashMap<MarkerOptions, zzaj>()
    var markerClick: zzav? = null
    var camera = CameraPosition(LatLng(25.0330, 121.5654), 10f, 0f, 0f)

    /** Puts this map creator where play-services-maps keeps the one it loaded; a map shown after this is a local one. */
    @JvmStatic fun install() {
        markers.clear(); markerClick = null
        val f = Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc")
        f.isAccessible = true
        f.set(null, proxy(Class.forName("com.google.android.gms.maps.internal.zzf")) { name, _ -> if (name == "zzf") fragmentDelegate() else Unit })
    }

    /** The user taps the marker with this title: the map's marker-click listener gets it (false when none is there). */
    @JvmStatic fun tap(title: String): Boolean = markers.entries.firstOrNull { it.key.title == title }?.let { markerClick?.zzb(it.value) } ?: false

    private fun fragmentDelegate(): Any {
        val map = proxy(IGoogleMapDelegate::class.java) { name, a ->
            when (name) {
                "addMarker" -> (a[0] as MarkerOptions).let { o -> proxy(zzaj::class.java) { n, b -> marker(o, n, b) }.also { markers[o] = it } }
                "clear" -> markers.clear()
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    (ObjectWrapper.unwrap(a[0] as IObjectWrapper) as? CameraPosition)?.let { camera = it }
                    (a.lastOrNull() as? zzd)?.zzb()
                }
                "getCameraPosition" -> camera
                "setOnMarkerClickListener" -> { markerClick = a[0] as zzav?; Unit }
                else -> Unit
            }
        }
        return proxy(Class.forName("com.google.android.gms.maps.internal.IMapFragmentDelegate")) { name, a ->
            when (name) {
                "onCreateView" -> ObjectWrapper.wrap(FrameLayout((ObjectWrapper.unwrap(a[0] as IObjectWrapper) as LayoutInflater).context))
                "getMapAsync" -> (a[0] as zzat).zzb(map)
                "getMap" -> map
                "isReady" -> true
                else -> Unit
            }
        }
    }

    private fun marker(o: MarkerOptions, name: String, a: Array<Any?>): Any? = when (name) {
        "zzj" -> o.position
        "zzm" -> o.title
        "zzl" -> o.snippet
        "zzk" -> "m" + System.identityHashCode(o)
        "zzg" -> System.identityHashCode(o)
        "zzE" -> a[0] === markers[o]
        "zzn" -> markers.remove(o)
        else -> Unit
    }

    /** A camera update made by the update factory is the camera position it leads to. */
    private fun camera(name: String, a: Array<Any?>): Any? = when (name) {
        "newLatLngZoom" -> ObjectWrapper.wrap(CameraPosition(a[0] as LatLng, a[1] as Float, 0f, 0f))
        "newLatLng" -> ObjectWrapper.wrap(CameraPosition(a[0] as LatLng, camera.zoom, 0f, 0f))
        "newCameraPosition" -> ObjectWrapper.wrap(a[0])
        else -> ObjectWrapper.wrap(camera)
    }

    private fun <T> proxy(type: Class<T>, handle: (String, Array<Any?>) -> Any?): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, args ->
        val a = args ?: arrayOf()
        when (m.name) {
            "asBinder" -> Binder()
            "hashCode" -> System.identityHashCode(p)
            "equals" -> p === a[0]
            "toString" -> type.simpleName
            else -> handle(m.name, a).let { r -> if (r !== Unit) r else empty(m.returnType) }
        }
    })

    private fun empty(t: Class<*>): Any? = when {
        t == java.lang.Boolean.TYPE -> false
        t == Integer.TYPE -> 0
        t == java.lang.Float.TYPE -> 0f
        t == IObjectWrapper::class.java -> ObjectWrapper.wrap(camera)
        t.name == "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate" -> proxy(t) { n, a -> camera(n, a) }
        t.isInterface -> proxy(t) { _, _ -> Unit }
        else -> null
    }
}
