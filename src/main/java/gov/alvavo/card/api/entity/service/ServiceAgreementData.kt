/*
 * Holds one service agreement entry: an approve id, an id, a service name and an integer
 * serviceProvideType, all from JSON. It parcels them in declaration order and rebuilds them
 * through the Creator.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceAgreementData(
        @SerializedName("agreementApproveId")
        val agreementApproveId: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("serviceName")
        val serviceName: String,
        @SerializedName("serviceProvideType")
        val serviceProvideType: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementApproveId)
        parcel.writeString(id)
        parcel.writeString(serviceName)
        parcel.writeInt(serviceProvideType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ServiceAgreementData> {
        override fun createFromParcel(parcel: Parcel): ServiceAgreementData {
            // The three strings share one type, so their read order must match writeToParcel
            // exactly. If it does not, values land in the wrong fields without any error, and a
            // null string makes !! throw.
            return ServiceAgreementData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        /**
         * Parcel uses newArray to get a typed array of the given length, with every slot null
         * until it is filled.
         */
        override fun newArray(size: Int): Array<ServiceAgreementData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceAgreementData> = Creator()
    }
}
