/*
 * Holds a named item of a given type with its content, all three as JSON strings that default to
 * empty. It is Parcelable, and the constructor reads back exactly what writeToParcel writes.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentItem(@SerializedName(value = "name") val name: String = "",
                       @SerializedName(value = "type") val type: String = "",
                       @SerializedName(value = "content") val content: String = ""
) : Parcelable {

    /**
     * Reads name, type and content in write order. Swapping any two writes or reads would silently
     * swap field values.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        override fun createFromParcel(parcel: Parcel): ContentItem {
            return ContentItem(parcel)
        }

        override fun newArray(size: Int): Array<ContentItem?> {
            return arrayOfNulls(size)
        }
    }
}
