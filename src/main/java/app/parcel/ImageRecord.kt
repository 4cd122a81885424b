/*
 * A safe-parcel record of nine fields, written in id order 1 to 9: four texts, two pending
 * intents, a bitmap, a bitmap array and a FlagRecord.
 */
package app.parcel

import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class ImageRecord : AbstractSafeParcelable() {
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var caption: String? = null
    @JvmField var pendingIntent: PendingIntent? = null
    @JvmField var label: String? = null
    @JvmField var secondaryIntent: PendingIntent? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField var bitmaps: Array<Bitmap>? = null
    @JvmField var flags: FlagRecord? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable fields are skipped when null, so a fully empty record writes only its header.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 1, title, false)
        SafeParcelWriter.writeString(parcel, 2, subtitle, false)
        SafeParcelWriter.writeString(parcel, 3, caption, false)
        SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false)
        SafeParcelWriter.writeString(parcel, 5, label, false)
        SafeParcelWriter.writeParcelable(parcel, 6, secondaryIntent, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 7, bitmap, flags, false)
        // The bitmap array is written element by element as a typed array under id 8; a null array
        // is left out.
        SafeParcelWriter.writeTypedArray(parcel, 8, bitmaps, flags, false)
        // this.flags is the FlagRecord field, while the bare flags is the Int write-flags value
        // passed down to every nested parcel; both share one name.
        SafeParcelWriter.writeParcelable(parcel, 9, this.flags, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(4) as android.os.Parcelable.Creator<ImageRecord>
    }
}
