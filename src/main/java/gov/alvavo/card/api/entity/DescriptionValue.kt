/*
 * Holds a JSON node with a "t" text, an optional nested node of the same type, a list of approved
 * scopes and an "ap" string. All four default to null. Because "v" nests recursively, both
 * parceling and Gson mapping walk the chain one level per node.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DescriptionValue(@SerializedName(value = "t") val T: String? = null,
                            @SerializedName(value = "v") val value: DescriptionValue? = null,
                            @SerializedName(value = "approvedScopes") val approvedScopes: List<String>? = null,
                            @SerializedName(value = "ap") val ap: String? = null
) : Parcelable {
    /**
     * Reads fields in write order. When the marker Int is 1, it recurses through createFromParcel
     * for the nested value, so a chain of any depth is rebuilt one level at a time.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(T)
        // 0/1 marker tells the reader whether a nested value follows
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
        // A null list is written so that createStringArrayList gives null back, not an empty list.
        dest.writeStringList(approvedScopes)
        dest.writeString(ap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DescriptionValue> {
        override fun createFromParcel(parcel: Parcel): DescriptionValue {
            return DescriptionValue(parcel)
        }

        override fun newArray(size: Int): Array<DescriptionValue?> {
            return arrayOfNulls(size)
        }
    }
}
