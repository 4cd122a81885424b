/*
 * Holds an array of TypeListPresenter and writes it as safe-parcel field 1. Each element writes an
 * empty object, and a null array writes nothing; reading back is left to a MultiParcelCreator
 * given 12.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class PresenterArray : AbstractSafeParcelable() {
    @JvmField var presenters: Array<TypeListPresenter>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeTypedArray(parcel, 1, presenters, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = MultiParcelCreator(12) as android.os.Parcelable.Creator<PresenterArray>
    }
}
