// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 22.
package app.results

import android.os.Parcel
import app.parcel.MultiParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Pairs a name with a list of strings for writing as a safe parcel.
 */
class StringListRecord(@JvmField val name: String?, @JvmField val list: List<String>?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // The list is written as field 1 and the name as field 2, the reverse of constructor
        // order, and readers must use these ids. A null list or name is left out rather than
        // written.
        SafeParcelWriter.writeStringList(parcel, 1, list, false)
        SafeParcelWriter.writeString(parcel, 2, name, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(22) as android.os.Parcelable.Creator<StringListRecord>
    }
}
