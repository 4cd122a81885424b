/*
 * Describes one agreement record read from JSON, plus headerPosition, the only mutable field,
 * which has no @SerializedName. All seven values go into the parcel in declaration order, and the
 * Creator passes them back positionally to the constructor. The string defaults apply only when
 * Kotlin code omits those arguments.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyAgreementData(
        @SerializedName("agreementVersion")
        val agreementVersion: String = "",
        @SerializedName("agreementApproveId")
        val agreementApproveId: String = "",
        @SerializedName("serviceAgreementId")
        val serviceAgreementId: String = "",
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("agreementTitle")
        val agreementTitle: String = "",
        @SerializedName("id")
        val id: String,
        var headerPosition: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementVersion)
        parcel.writeString(agreementApproveId)
        parcel.writeString(serviceAgreementId)
        parcel.writeLong(createTime)
        parcel.writeString(agreementTitle)
        parcel.writeString(id)
        // headerPosition is written last so it is read last. Whatever value it holds at write time
        // survives the parcel.
        parcel.writeInt(headerPosition)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MyAgreementData> {
        override fun createFromParcel(parcel: Parcel): MyAgreementData {
            // The arguments follow the write order: three strings, the long createTime, two
            // strings, then the int. Swapping two string reads would silently swap fields, since
            // their types agree.
            return MyAgreementData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyAgreementData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAgreementData> = Creator()
    }
}
