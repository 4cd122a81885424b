/*
 * Describes one bill entry, read by Gson from capitalized keys (status is lowercase), and
 * Parcelable so it can be passed in a Bundle or Intent.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillsItem(
    @SerializedName("BillKey") val billKey: Int = 0,
    @SerializedName("BillNumber") val billNumber: String = "",
    @SerializedName("PaymentDate") val paymentDate: String = "",
    @SerializedName("TotalAmt") val totalAmt: Int = 0,
    @SerializedName("ItemId") val itemId: Int = 0,
    @SerializedName("status") val status: Int = 0
): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, so changing either order
     * alone swaps fields; the !! holds because strings are always written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(billKey)
        parcel.writeString(billNumber)
        parcel.writeString(paymentDate)
        parcel.writeInt(totalAmt)
        parcel.writeInt(itemId)
        parcel.writeInt(status)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when it rebuilds
     * a BillsItem.
     */
    companion object CREATOR : Parcelable.Creator<BillsItem> {
        override fun createFromParcel(parcel: Parcel): BillsItem {
            return BillsItem(parcel)
        }

        /**
         * Returns an all-null array of the requested size, which Android fills itself.
         */
        override fun newArray(size: Int): Array<BillsItem?> {
            return arrayOfNulls(size)
        }
    }
}
