/*
 * Writes a byte-array payload as field 1 and a long timestamp as field 2 in the safe-parcel
 * layout.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class SessionState : AbstractSafeParcelable() {
    @JvmField var payload: ByteArray? = null
    @JvmField var timestamp: Long = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // A null payload writes no field, but an empty array still writes field 1 with zero
        // length.
        SafeParcelWriter.writeByteArray(parcel, 1, payload, false)
        SafeParcelWriter.writeLong(parcel, 2, timestamp)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(1) as android.os.Parcelable.Creator<SessionState>
    }
}
