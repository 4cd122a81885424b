// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 13.
package app.job

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class JobState(@JvmField val name: String?, @JvmField val code: Int, @JvmField val count: Int, @JvmField val enabled: Boolean) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Ids differ from constructor order: enabled is 1, name 2, code 3 and count 4, and a
        // reader matches fields by these ids.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeBoolean(parcel, 1, enabled)
        // Because writeNull is false, a null name is left out of the parcel entirely.
        SafeParcelWriter.writeString(parcel, 2, name, false)
        SafeParcelWriter.writeInt(parcel, 3, code)
        SafeParcelWriter.writeInt(parcel, 4, count)
        // Must follow all the field writes, so the record size it stores covers every one of them.
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(13) as android.os.Parcelable.Creator<JobState>
    }
}
