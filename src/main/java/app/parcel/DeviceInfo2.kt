/*
 * A safe-parcel record with no fields: it writes only an empty header. Its creator builds
 * instances from the constructor reference and builds arrays filled with nulls.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class DeviceInfo2 : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel))
    }

    companion object {
        @JvmField val CREATOR = OpaqueRecordCreator(::DeviceInfo2) { arrayOfNulls<DeviceInfo2>(it) }
    }
}
