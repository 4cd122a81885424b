/*
 * A safe-parcel record of two device records, a name, a label and a pending intent, written under
 * ids 1 to 5.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class ChannelRecord : AbstractSafeParcelable() {
    @JvmField var deviceInfo: DeviceInfo2? = null
    @JvmField var name: String? = null
    @JvmField var label: String? = null
    @JvmField var extraDevice: DeviceInfo2? = null
    @JvmField var pendingIntent: PendingIntent? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The header start returned here must reach finishObjectHeader, which writes the record's
        // length so a reader can skip ids it does not know.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // A nested DeviceInfo2 is written as its own safe parcel inside this one; null ones are
        // left out.
        SafeParcelWriter.writeParcelable(parcel, 1, deviceInfo, flags, false)
        SafeParcelWriter.writeString(parcel, 2, name, false)
        SafeParcelWriter.writeString(parcel, 3, label, false)
        SafeParcelWriter.writeParcelable(parcel, 4, extraDevice, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 5, pendingIntent, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(0) as android.os.Parcelable.Creator<ChannelRecord>
    }
}
