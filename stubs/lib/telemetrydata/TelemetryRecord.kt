// Stand-in for Play services' TelemetryData parcelable: an api version and its method invocations.
package telemetrydata

import android.os.Parcel
import android.os.Parcelable

class TelemetryRecord(@JvmField val apiVersion: Int, @JvmField val invocations: List<String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apiVersion)
        dest.writeStringList(invocations)
    }
}
