/*
 * Carries a payment record content reply, including its list of detail items, between Android
 * components as a Parcelable. writeToParcel writes the leading fields, then the list length
 * followed by each item, then the remaining fields. createFromParcel must read them in exactly
 * that order.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a value built without arguments has zero amounts, empty
 * strings and an empty detail list.
 */
data class PaymentRecordContentResponse(
        @SerializedName("BillKey") val billKey: Int = 0,
        @SerializedName("TotalAmt") val totalAmt: Int = 0,
        @SerializedName("CheckCode") val checkCode: String = "",
        @SerializedName("DetailField") val detailField: List<DetailFieldItem> = mutableListOf(),
        @SerializedName("ErrorMessage") val errorMessage: String = "",
        @SerializedName("StatusCode") val statusCode: Int = 0,
        @SerializedName("ItemId") val itemId: Int = 0,
        @SerializedName("Timestamp") val timestamp: Long = 0L) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(billKey)
        parcel.writeInt(totalAmt)
        parcel.writeString(checkCode)
        // The count goes first so the reader knows how many items follow. With two items it writes
        // 2, then the first item's fields, then the second's.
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
            // The fields ahead of the list are read into locals first. The reads after the list
            // sit inside the constructor call and rely on Kotlin evaluating arguments left to
            // right.
            val billKey = parcel.readInt()
            val totalAmt = parcel.readInt()
            val checkCode = parcel.readString()!!
            val size = parcel.readInt()
            val detailField = ArrayList<DetailFieldItem>(size)
            for (i in 0 until size) {
                detailField.add(DetailFieldItem.CREATOR.createFromParcel(parcel))
            }
            return PaymentRecordContentResponse(
                    billKey,
                    totalAmt,
                    checkCode,
                    detailField,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                    )
        }

        override fun newArray(size: Int): Array<PaymentRecordContentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
