// Stand-in for play-services-maps' IMarkerDelegate binder proxy (internal).
package parcels

import android.os.IBinder
import mapdelegate.MapDelegate

class MarkerDelegateProxy(remote: IBinder, descriptor: String, @JvmField val kind: Int) : MapDelegate(remote, descriptor), MarkerDelegate
