/*
 * Holds one address as mutable fields and writes them to a Parcel in a fixed order: id, city,
 * town, village, street, the default flag, then usageType. The CREATOR from MultiParcelCreator(13)
 * has to read them back in that same order. address, isDefault, type and district are other names
 * for fields already stored.
 */
package app.formdata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

data class AddressData(
    @JvmField var id: String = "",
    @JvmField var city: String = "",
    @JvmField var town: String = "",
    @JvmField var village: String = "",
    @JvmField var street: String = "",
    var default: Boolean = false,
    @JvmField var usageType: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    val address: String get() = fullAddress()
    @set:JvmName("setIsDefault")
    var isDefault: Boolean
        get() = default
        set(value) { default = value }
    val type: Int get() = usageType

    fun fullAddress(): String {
        // Joins the parts with no separator, so city "A", town "B", village "" and street "C" give
        // "ABC".
        return this.city + this.town + this.village + this.street;
    }
    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(city)
        dest.writeString(town)
        dest.writeString(village)
        dest.writeString(street)
        // The flag is stored as an Int: true is written as 1 and false as 0.
        dest.writeInt((if (default) 1 else 0))
        dest.writeInt(usageType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddressData> = MultiParcelCreator(13) as Parcelable.Creator<AddressData>  }
    /**
     * Reading or setting district reads or changes town, so it also changes fullAddress.
     */
    var district: String
        get() = town
        set(value) {
            town = value
        }
}
