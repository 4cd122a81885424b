// Stand-in for play-services-maps' map fragment delegate proxy (internal).
package maps

import android.os.IBinder
import binder.BinderProxy

open class MapFragmentDelegate(remote: IBinder) : BinderProxy(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate")
