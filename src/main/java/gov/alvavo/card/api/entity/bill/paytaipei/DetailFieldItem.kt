/*
 * Name and data string pair that Gson maps from JSON and that Android can pass through a Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: fieldName, then fieldData.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailFieldItem(
    @SerializedName("fieldName")
    val fieldName: String = "",

    @SerializedName("fieldData")
    val fieldData: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldName)
        dest.writeString(fieldData)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DetailFieldItem> {
        /**
         * A null string read back makes the !! throw; writeToParcel only writes the two non-null
         * properties, so a parcel it wrote reads back cleanly.
         */
        override fun createFromParcel(parcel: Parcel): DetailFieldItem {
            return DetailFieldItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetailFieldItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailFieldItem> = Creator()
    }
}
