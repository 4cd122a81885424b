// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 24.
package app.connection

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A status code at id 1 and an optional response message at id 2, both written between the object
 * header calls.
 */
class StatusInfo(@JvmField val status: Int, @JvmField val responseMsg: String?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, status)
        // With writeNull false, a null responseMsg leaves field 2 out, so the parcel then holds
        // only the status.
        SafeParcelWriter.writeString(parcel, 2, responseMsg, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(24) as android.os.Parcelable.Creator<StatusInfo>
    }
}
