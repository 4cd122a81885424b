// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 25.
package app.links

import android.net.Uri
import android.os.Parcel
import app.parcel.MultiParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A safe-parcel record of two URIs and a list of UriRecord entries, all set at construction and
 * written under ids 1 to 3.
 */
class UriListRecord(@JvmField val uri: Uri?, @JvmField val secondUri: Uri?, @JvmField val list: List<UriRecord>?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeParcelable(parcel, 1, uri, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 2, secondUri, flags, false)
        // The list goes out as a typed list of UriRecord parcels. A null list, like a null URI
        // above, writes no field because writeNull is false.
        SafeParcelWriter.writeTypedList(parcel, 3, list, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(25) as android.os.Parcelable.Creator<UriListRecord>
    }
}
