// Stand-in: a Google Play services record (its safe-parcel layout), read by MultiParcelCreator kind 24.
package app.links

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import app.parcel.MultiParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * A safe-parcel record of six fields. Each value is written under its own field id, so a reader
 * matches fields by id rather than by position.
 */
class ExtrasRecord : AbstractSafeParcelable() {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var code = 0
    @JvmField var time: Long = 0
    @JvmField var extras: Bundle? = null
    @JvmField var uri: Uri? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // beginObjectHeader reserves the header and returns its position. finishObjectHeader later
        // fills in the total length, so a reader can skip the whole record.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 1, title, false)
        SafeParcelWriter.writeString(parcel, 2, subtitle, false)
        SafeParcelWriter.writeInt(parcel, 3, code)
        SafeParcelWriter.writeLong(parcel, 4, time)
        // With writeNull false, a null title, subtitle, bundle or uri writes no field at all. code
        // and time are always written, as 0 when unset.
        SafeParcelWriter.writeBundle(parcel, 5, extras, false)
        SafeParcelWriter.writeParcelable(parcel, 6, uri, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(24) as android.os.Parcelable.Creator<ExtrasRecord>
    }
}
