/*
 * Holds a reply for one bill: its total, a check code, a list of detail items, an error message, a
 * status code, an item id and a timestamp. It is Parcelable, and the private constructor reads the
 * values in the same order that writeToParcel writes them. The nested items are serialized by
 * DetailFieldItem itself.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentRecordContentResponse(
    @SerializedName("BillKey") val billKey: Int = 0,
    @SerializedName("TotalAmt") val totalAmt: Int = 0,
    @SerializedName("CheckCode") val checkCode: String = "",
    @SerializedName("DetailField") val detailField: List<DetailFieldItem> = arrayListOf(),
    @SerializedName("ErrorMessage") val errorMessage: String = "",
    @SerializedName("StatusCode") val statusCode: Int = 0,
    @SerializedName("ItemId") val itemId: Int = 0,
    @SerializedName("Timestamp") val timestamp: Long = 0
) : Parcelable {
    /**
     * Reading must mirror writeToParcel field by field; reordering either side shifts every later
     * value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        // Item count followed by the items, without per-item markers
        parcel.readInt().let { size ->
            ArrayList<DetailFieldItem>(size).apply {
                // Each item consumes its own fields from the shared parcel position, so the items
                // are rebuilt in the order they were written.
                repeat(size) { add(DetailFieldItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(billKey)
        parcel.writeInt(totalAmt)
        parcel.writeString(checkCode)
        // Writing the size first tells the reader how many items follow; an empty list writes just
        // 0 and no items.
        parcel.writeInt(detailField.size)
        for (item in detailField) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(errorMessage)
        parcel.writeInt(statusCode)
        parcel.writeInt(itemId)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentRecordContentResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentRecordContentResponse {
            return PaymentRecordContentResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentRecordContentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
