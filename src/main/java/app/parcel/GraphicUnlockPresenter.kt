/*
 * A safe-parcel record of eight fields, written under ids 1 to 8: a level, a title, two bitmaps, a
 * subtitle, an action text, a pending intent and a nested ImageRecord.
 */
package app.parcel

import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class GraphicUnlockPresenter : AbstractSafeParcelable() {
    @JvmField var level = 0
    @JvmField var title: String? = null
    @JvmField var icon: Bitmap? = null
    @JvmField var banner: Bitmap? = null
    @JvmField var subtitle: String? = null
    @JvmField var actionText: String? = null
    @JvmField var pendingIntent: PendingIntent? = null
    @JvmField var imageRecord: ImageRecord? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // level is always written, as 0 when unset; every other field is nullable and is left out
        // when null.
        SafeParcelWriter.writeInt(parcel, 1, level)
        SafeParcelWriter.writeString(parcel, 2, title, false)
        SafeParcelWriter.writeParcelable(parcel, 3, icon, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 4, banner, flags, false)
        SafeParcelWriter.writeString(parcel, 5, subtitle, false)
        SafeParcelWriter.writeString(parcel, 6, actionText, false)
        SafeParcelWriter.writeParcelable(parcel, 7, pendingIntent, flags, false)
        // The nested ImageRecord writes its own header and fields inside this record's bounds, so
        // a reader of this record can skip it as one field.
        SafeParcelWriter.writeParcelable(parcel, 8, imageRecord, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(3) as android.os.Parcelable.Creator<GraphicUnlockPresenter>
    }
}
