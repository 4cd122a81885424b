// Stand-in for the Maps SDK internal IGoogleMapDelegate proxy.
package mapdelegate

import android.os.IBinder

class GoogleMapProxy(remote: IBinder, descriptor: String, flags: Int) : app.ipc.BaseProxy(remote, descriptor, flags)
