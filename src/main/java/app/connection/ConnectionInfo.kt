// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 26.
package app.connection

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Nine fields go under ids 1 to 9 in constructor order: ints first, the two IDs as longs at 4 and
 * 5, strings at 6 and 7, then ints again.
 */
class ConnectionInfo(@JvmField val band: Int, @JvmField val frequency: Int, @JvmField val serviceID: Int, @JvmField val originalNetworkID: Long, @JvmField val transportStreamID: Long, @JvmField val source: String?, @JvmField val url: String?, @JvmField val option: Int, @JvmField val session: Int) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // finishObjectHeader uses this start position to record the total length written since.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, band)
        SafeParcelWriter.writeInt(parcel, 2, frequency)
        SafeParcelWriter.writeInt(parcel, 3, serviceID)
        SafeParcelWriter.writeLong(parcel, 4, originalNetworkID)
        SafeParcelWriter.writeLong(parcel, 5, transportStreamID)
        // writeNull is false, so a null source or url is omitted instead of written as a null
        // marker.
        SafeParcelWriter.writeString(parcel, 6, source, false)
        SafeParcelWriter.writeString(parcel, 7, url, false)
        SafeParcelWriter.writeInt(parcel, 8, option)
        SafeParcelWriter.writeInt(parcel, 9, session)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        /**
         * The creator for kind 26 must read ids 1 to 9 with these same types.
         */
        @JvmField val CREATOR = ParcelCreator(26) as android.os.Parcelable.Creator<ConnectionInfo>
    }
}
