/*
 * Builds a signed request for one payment record's content and carries it as a Parcelable. The
 * defaults stamp the current time, take the client id from RequestSigner and sign those values.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import app.biometric.RequestSigner
import com.google.gson.annotations.SerializedName
import util.ArrayUtils

/**
 * Defaults run left to right, so checkCode signs the billKey, timestamp and cid already chosen.
 * For billKey 5 it combines "5", the current millis and the client id.
 */
data class PaymentRecordContentRequest(
    @SerializedName("BillKey") val billKey: Int = 0,
    @SerializedName("Timestamp") val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("CID") val cid: Long = RequestSigner.instance.clientId.toLong(),
    // Check code is derived from the bill key, timestamp and client id
    @SerializedName("CheckCode") val checkCode: String = RequestSigner.instance.computeCheckCode(
        ArrayUtils.combine(arrayOf(billKey.toString(), timestamp.toString(), cid.toString()))),
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(billKey)
        parcel.writeLong(timestamp)
        parcel.writeLong(cid)
        parcel.writeString(checkCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentRecordContentRequest> {
        /**
         * Passing all four values restores the original timestamp and check code instead of
         * signing again.
         */
        override fun createFromParcel(parcel: Parcel): PaymentRecordContentRequest {
            return PaymentRecordContentRequest(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentRecordContentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
