/*
 * Holds one bill record with its key, number, payment date, amount, item id and status, and
 * parcels those six values in a fixed order that CREATOR reads back.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillsItem(
    @SerializedName("billKey")
    val billKey: Int = 0,
    @SerializedName("billNumber")
    val billNumber: String = "",
    @SerializedName("paymentDate")
    val paymentDate: String = "",
    @SerializedName("totalAmt")
    val totalAmt: Int = 0,
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("status")
    val status: Int = 0
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel. An unparceled copy has it back at 0.
     */
    var headerPosition = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(billKey)
        parcel.writeString(billNumber)
        parcel.writeString(paymentDate)
        parcel.writeInt(totalAmt)
        parcel.writeInt(itemId)
        parcel.writeInt(status)
    }

    class Creator : Parcelable.Creator<BillsItem> {
        /**
         * Reads in write order: int, string, string, int, int, int. The !! throws if a string slot
         * held null.
         */
        override fun createFromParcel(parcel: Parcel) = BillsItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<BillsItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillsItem> = Creator()
    }
}
