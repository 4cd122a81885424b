/*
 * Holds one category filter from JSON: an offer type, city and district, and a root item and a sub
 * item, each with an id and a name. Missing keys leave the defaults, which are -1 for offerType
 * and empty strings for the rest. It is Parcelable so it can be passed between Android components,
 * and writeToParcel and the parcel constructor must keep the same field order.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryData(@SerializedName(value = "offerType") val offerType: Int = -1,
                        @SerializedName(value = "city") val city: String = "",
                        @SerializedName(value = "district") val district: String = "",
                        @SerializedName(value = "rootItemId") val rootItemId: String = "",
                        @SerializedName(value = "rootItem") val rootItem: String = "",
                        @SerializedName(value = "subItem") val subItem: String = "",
                        @SerializedName(value = "subItemId") val subItemId: String = ""
) : Parcelable {
    /**
     * Reads one Int and then six strings, in exactly the order writeToParcel writes them. The !!
     * throws if any string read back is null.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) {}

    /**
     * A field added to the class must be written here and read in the constructor at the same
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(offerType)
        dest.writeString(city)
        dest.writeString(district)
        dest.writeString(rootItemId)
        dest.writeString(rootItem)
        dest.writeString(subItem)
        dest.writeString(subItemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(parcel: Parcel): CategoryData {
            return CategoryData(parcel)
        }

        override fun newArray(size: Int): Array<CategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
