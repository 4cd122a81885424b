/*
 * Holds one long time and writes it as safe-parcel field 1, which is always present, even at 0.
 * Reading back is left to a MultiParcelCreator given 11.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class TimestampRecord : AbstractSafeParcelable() {
    @JvmField var time: Long = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeLong(parcel, 1, time)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(11) as android.os.Parcelable.Creator<TimestampRecord>
    }
}
