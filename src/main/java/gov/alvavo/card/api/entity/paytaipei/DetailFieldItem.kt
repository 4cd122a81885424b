/*
 * Holds one named field and its text value, mapped from JSON by Gson names and written to and read
 * from an Android Parcel by hand.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailFieldItem(
    @SerializedName("fieldName")
    val fieldName: String = "",

    @SerializedName("fieldData")
    val fieldData: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailFieldItem> = object : Parcelable.Creator<DetailFieldItem> {
            // Reads the two strings in the order writeToParcel writes them; if the parcel holds a
            // null string, the !! throws.
            override fun createFromParcel(parcel: Parcel) = DetailFieldItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<DetailFieldItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fieldName)
        out.writeString(fieldData)
    }
}
