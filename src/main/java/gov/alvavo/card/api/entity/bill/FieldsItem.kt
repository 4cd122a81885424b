/*
 * Holds a name and value pair of strings, like DetailFieldsItem, but is also Parcelable so it can
 * be passed between Android components. writeToParcel writes the two strings, and the nested
 * Creator reads them back.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldsItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = ""
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FieldsItem> {
        override fun createFromParcel(parcel: Parcel): FieldsItem {
            // Reads name first and then value, matching writeToParcel. The !! throws if either
            // string is null.
            return FieldsItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FieldsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldsItem> = Creator()
    }
}
