/*
 * Maps a JSON object's "bills" array through Gson and makes it Parcelable. writeToParcel writes
 * the item count and then each BillsDataItem, and CREATOR reads the count first and rebuilds that
 * many items in the same order.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyBillsResponse(
    @field:SerializedName("bills")
    val bills: List<BillsDataItem> = arrayListOf(),
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and toString. It is
     * also never written to the parcel, so it reads back as 0 after a round trip.
     */
    var itemId: Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyBillsResponse> = object : Parcelable.Creator<MyBillsResponse> {
            override fun createFromParcel(parcel: Parcel): MyBillsResponse = MyBillsResponse(
                arrayListOf<BillsDataItem>().apply {
                    repeat(parcel.readInt()) {
                        add(BillsDataItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<MyBillsResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bills.size)
        for (i in bills) {
            i.writeToParcel(dest, flags)
        }
    }

}
