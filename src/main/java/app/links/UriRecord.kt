// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 26.
package app.links

import android.os.Parcel
import app.parcel.MultiParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A safe-parcel record holding one URI as a string, set once at construction.
 */
class UriRecord(@JvmField val uri: String?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // Written under field id 2, not 1; a reader matches by that id. A null uri writes no
        // field.
        SafeParcelWriter.writeString(parcel, 2, uri, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(26) as android.os.Parcelable.Creator<UriRecord>
    }
}
