/*
 * Holds a single int count and writes it as safe-parcel field 1, which is always present, even at
 * 0. Reading back is left to a MultiParcelCreator given 7.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class ScanCardPresenter : AbstractSafeParcelable() {
    @JvmField var count = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, count)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(7) as android.os.Parcelable.Creator<ScanCardPresenter>
    }
}
