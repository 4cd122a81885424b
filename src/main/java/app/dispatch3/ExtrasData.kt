// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 10.
package app.dispatch3

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import android.os.Bundle
/**
 * ExtrasData's CREATOR is ParcelCreator(10), cast to a Creator of this class.
 */
class ExtrasData(@JvmField val bundle: Bundle?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // beginObjectHeader returns the header position and finishObjectHeader writes the final
        // length there, so every field must be written between the two calls.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // Field id 2 holds the bundle; with false, a null bundle writes no field.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(10) as android.os.Parcelable.Creator<ExtrasData>
    }
}
