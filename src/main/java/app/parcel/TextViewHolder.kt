/*
 * Carries one visibility int, fixed at construction, and writes it as safe-parcel field 1, present
 * even when 0. Reading back is left to a MultiParcelCreator given 8.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class TextViewHolder(@JvmField val visibility: Int) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, visibility)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(8) as android.os.Parcelable.Creator<TextViewHolder>
    }
}
