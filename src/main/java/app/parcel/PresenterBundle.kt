/*
 * Bundles a ScanCardPresenter, a StringList and a NestedRecord into one safe-parcel object as
 * fields 1, 2 and 3, each nested with its own header and length.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class PresenterBundle : AbstractSafeParcelable() {
    @JvmField var presenter: ScanCardPresenter? = null
    @JvmField var stringList: StringList? = null
    @JvmField var nested: NestedRecord? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // A null member writes no field, so a reader finds that id absent; each of the three can
        // be missing on its own.
        SafeParcelWriter.writeParcelable(parcel, 1, presenter, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 2, stringList, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 3, nested, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(6) as android.os.Parcelable.Creator<PresenterBundle>
    }
}
