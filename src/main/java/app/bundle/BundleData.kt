// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 8.
package app.bundle

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import android.os.Bundle
/**
 * Two ints and an optional Bundle, parcelled in safe-parcel form.
 */
class BundleData(@JvmField val first: Int, @JvmField val second: Int, @JvmField val bundle: Bundle?) : AbstractSafeParcelable() {
    /**
     * Field ids 1, 2 and 3 tag first, second and bundle. beginObjectHeader and finishObjectHeader
     * must bracket these writes so the header records the object's length.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, first)
        SafeParcelWriter.writeInt(parcel, 2, second)
        // With writeNull false, a null bundle writes no field 3 at all.
        SafeParcelWriter.writeBundle(parcel, 3, bundle, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(8) as android.os.Parcelable.Creator<BundleData>
    }
}
