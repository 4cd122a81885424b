// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 12.
package app.job

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class JobDelay(@JvmField val version: Int, @JvmField val name: String?, @JvmField val delay: Long) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field ids differ from constructor order: name is 1, version 2 and delay 3, and a reader
        // must match these ids.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // Because writeNull is false, a null name is left out of the parcel rather than written.
        SafeParcelWriter.writeString(parcel, 1, name, false)
        SafeParcelWriter.writeInt(parcel, 2, version)
        SafeParcelWriter.writeLong(parcel, 3, delay)
        // Fills in the record size from the position begin returned, so it must come after every
        // field.
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(12) as android.os.Parcelable.Creator<JobDelay>
    }
}
