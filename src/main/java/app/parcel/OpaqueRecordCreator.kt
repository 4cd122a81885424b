/*
 * Creates records whose parcel content is read but not kept. Each field is skipped, then make
 * builds the object, and array backs newArray.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

class OpaqueRecordCreator<T>(private val make: () -> T, private val array: (Int) -> Array<T?>) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        val end = SafeParcelReader.validateObjectHeader(parcel)
        while (parcel.dataPosition() < end) SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel))
        // ensureAtEnd fails if the skips did not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end)
        return make()
    }

    override fun newArray(size: Int): Array<T?> = array(size)
}
