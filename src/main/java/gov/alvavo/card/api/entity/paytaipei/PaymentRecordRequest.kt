/*
 * Builds a paged request for payment records, stamped with the session UUID and CID. The session
 * generates a check code over page, page size, timestamp, UUID and CID, in that order. Parcel
 * support writes and reads the six fields in the same sequence and keeps the stored check code.
 */
package gov.alvavo.card.api.entity.paytaipei

import android.os.Parcel
import android.os.Parcelable

import kh.SessionManager

import com.google.gson.annotations.SerializedName

import xc.concatenate

/**
 * With no arguments, page 1 with a page size of 25 is requested. For example, Page = 3 makes the
 * check code input start with "3" and then "25".
 */
data class PaymentRecordRequest(
    @SerializedName("Page") val Page: Int = 1,
    @SerializedName("PageSize") val PageSize: Int = 25,
    @SerializedName("Timestamp") val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("UUID") val uuid: String = SessionManager.session.uuid,
    @SerializedName("CID") val cid: Long = SessionManager.session.cid.toLong(),
    // Check code computed over the preceding field values
    @SerializedName("CheckCode") val checkCode: String = SessionManager.session.generateCheckCode(
        arrayOf(
            Page.toString(),
            PageSize.toString(),
            timestamp.toString(),
            uuid,
            cid.toString()
        ).concatenate()
    )
) : Parcelable {
    /**
     * The check code read here is passed in directly, so restoring does not call generateCheckCode
     * again. A null UUID or check code string throws at the !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Page)
        parcel.writeInt(PageSize)
        parcel.writeLong(timestamp)
        parcel.writeString(uuid)
        parcel.writeLong(cid)
        parcel.writeString(checkCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentRecordRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentRecordRequest {
            return PaymentRecordRequest(parcel)
        }

        override fun newArray(size: Int): Array<PaymentRecordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
