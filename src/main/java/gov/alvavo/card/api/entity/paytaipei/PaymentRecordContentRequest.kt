/*
 * Carries a bill key, a timestamp and a CID, signed with a check code that the session generates
 * from those three values. Through Android Parcel the fields travel in declaration order, and the
 * stored check code is restored rather than rebuilt.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable

import kh.SessionManager

import com.google.gson.annotations.SerializedName

import xc.concatenate

/**
 * Default arguments are evaluated left to right, so the CheckCode default sees whatever billKey,
 * timestamp and cid the caller passed. Supplying checkCode explicitly skips generateCheckCode.
 */
data class PaymentRecordContentRequest(
    @SerializedName("BillKey") val billKey: Int = 0,
    @SerializedName("Timestamp") val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("CID") val cid: Long = SessionManager.session.cid.toLong(),
    // Check code computed over the preceding field values
    @SerializedName("CheckCode") val checkCode: String = SessionManager.session.generateCheckCode(
        arrayOf(
            billKey.toString(),
            timestamp.toString(),
            cid.toString()
        ).concatenate()
    )
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. A null check code string makes the !!
     * throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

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
        override fun createFromParcel(parcel: Parcel): PaymentRecordContentRequest {
            return PaymentRecordContentRequest(parcel)
        }

        override fun newArray(size: Int): Array<PaymentRecordContentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
