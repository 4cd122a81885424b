/*
 * Holds one page of payment records mapped from JSON keys by Gson, and lets the whole response
 * travel between Android components as a Parcelable. writeToParcel writes the scalar fields in
 * declaration order and then the bills, and CREATOR reads them back in that same order, so any
 * field change must be made in both places.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentRecordResponse(
    @SerializedName("TotalCount")
    val totalCount: Int = 0,
    @SerializedName("CheckCode")
    val checkCode: String = "",
    @SerializedName("Page")
    val page: Int = 1,
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,
    @SerializedName("StatusCode")
    val statusCode: Int = 0,
    @SerializedName("Timestamp")
    val timestamp: Long = 0,
    @SerializedName("Bills")
    val bills: List<BillsItem> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(totalCount)
        writeString(checkCode)
        writeInt(page)
        writeString(errorMessage)
        writeInt(statusCode)
        writeLong(timestamp)
        // Bills are written as a count followed by each item's own parcel data
        writeInt(bills.size)
        // Each bill writes its own fields here, so BillsItem.CREATOR must read exactly what
        // BillsItem.writeToParcel writes.
        bills.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRecordResponse> {
            // Arguments are read by position, so their order must match the writes; the !! on
            // checkCode throws if the parcel holds a null string there, while errorMessage may
            // stay null.
            override fun createFromParcel(parcel: Parcel): PaymentRecordResponse =
                PaymentRecordResponse(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    mutableListOf<BillsItem>().apply {
                        // The count read here drives the loop; a count of 0 gives an empty list.
                        repeat(parcel.readInt()) {
                            add(BillsItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int): Array<PaymentRecordResponse?> =
                arrayOfNulls(size)
        }
    }
}
