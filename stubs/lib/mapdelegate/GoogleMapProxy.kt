// Stand-in for the Maps SDK internal IGoogleMapDelegate proxy: the map delegate proxy under the name and calls this caller uses.
package mapdelegate

import android.os.IBinder
import android.os.Parcel

class GoogleMapProxy(remote: IBinder, descriptor: String, flags: Int) : MapDelegate(remote, descriptor) {
    fun obtainParcel(): Parcel = obtainRequest()

    fun transactNoResult(data: Parcel, code: Int) = transactVoid(data, code)
}
