/*
 * Holds one parcelable filter option. cityDistrict and id both return key, and title returns name.
 * The three-argument constructor leaves value at 0 and both flags false.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** A city/district (or case status/type) filter option; key joins city and district for districts. */
data class CountyItem(val code: Int = 0, val key: String, val value: Int = 0, @JvmField val name: String, val isAllOption: Boolean = false, val isSelected: Boolean = false) : Parcelable {
    constructor(code: Int, key: String, name: String) : this(code, key, 0, name)

    val cityDistrict: String get() = key

    override fun describeContents() = 0

    /**
     * Writes name, key, value, the two flags as 1 or 0, and then code; the reader behind CREATOR
     * must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(key)
        dest.writeInt(value)
        dest.writeInt(if (isAllOption) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(code)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(18) as Parcelable.Creator<CountyItem>
    }

    val id: String get() = key
    val title: String get() = name
}
