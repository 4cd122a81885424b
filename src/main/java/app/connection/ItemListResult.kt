// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 25.
package app.connection

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A status code at id 1 and a list of parcelable entries at id 2.
 */
class ItemListResult(@JvmField val status: Int, @JvmField val info: List<*>?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, status)
        // The cast is unchecked and tests nothing. Each entry writes itself, and a null list is
        // left out because writeNull is false.
        SafeParcelWriter.writeTypedList(parcel, 2, info as List<ConnectionInfo>?, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(25) as android.os.Parcelable.Creator<ItemListResult>
    }
}
