/*
 * Holds one bill entry's amount, field name and data, due date, key and number, and passes it
 * between Android components by writing these six values to a Parcel and reading them back through
 * CREATOR in the same order.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillsDataItem(
    @SerializedName("totalAmt")
    val totalAmt: Int = -1,
    @SerializedName("fieldName")
    val fieldName: String = "",
    @SerializedName("fieldData")
    val fieldData: String = "",
    @SerializedName("dueDate")
    val dueDate: String = "",
    @SerializedName("billKey")
    val billKey: Int = -1,
    @SerializedName("billNumber")
    val billNumber: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: int, three strings, int, string. Swapping two
     * writes shifts every later value on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalAmt)
        parcel.writeString(fieldName)
        parcel.writeString(fieldData)
        parcel.writeString(dueDate)
        parcel.writeInt(billKey)
        parcel.writeString(billNumber)
    }

    class Creator : Parcelable.Creator<BillsDataItem> {
        override fun createFromParcel(parcel: Parcel) = BillsDataItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<BillsDataItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillsDataItem> = Creator()
    }
}
