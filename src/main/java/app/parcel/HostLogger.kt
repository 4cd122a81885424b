/*
 * A safe-parcel record holding an array of bitmaps, read back by the shared creator numbered 10.
 */
package app.parcel

import android.graphics.Bitmap
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class HostLogger : AbstractSafeParcelable() {
    @JvmField var bitmaps: Array<Bitmap>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // Id 2 holds the typed array, with each bitmap parcelled in turn using the given flags. A
        // null array writes no field.
        SafeParcelWriter.writeTypedArray(parcel, 2, bitmaps, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(10) as android.os.Parcelable.Creator<HostLogger>
    }
}
