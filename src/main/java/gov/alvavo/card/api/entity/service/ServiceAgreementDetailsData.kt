/*
 * Holds a service agreement record that Gson fills from JSON through the SerializedName keys, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel must handle the fields in the same order. The nested Additional is written and
 * read in place, between agreementTitle and id.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceAgreementDetailsData(
    @SerializedName("agreementVersion")
    val agreementVersion: String,
    @SerializedName("agreementScopes")
    val agreementScopes: List<String>,
    @SerializedName("agreementApproveId")
    val agreementApproveId: String,
    @SerializedName("agreementTitle")
    val agreementTitle: String,
    @SerializedName("additional")
    val additional: Additional,
    @SerializedName("id")
    val id: String,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("serviceProvideType")
    val serviceProvideType: Int,
    @SerializedName("agreementContent")
    val agreementContent: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServiceAgreementDetailsData> {
        /**
         * Reads the fields back in exactly the order writeToParcel writes them. Each !! throws if
         * that string or list was written as null, so every non-null field has to be set before
         * parceling.
         */
        override fun createFromParcel(parcel: Parcel): ServiceAgreementDetailsData {
            return ServiceAgreementDetailsData(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Additional.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ServiceAgreementDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agreementVersion)
        dest.writeStringList(agreementScopes)
        dest.writeString(agreementApproveId)
        dest.writeString(agreementTitle)
        // Additional writes its fields straight into this same parcel, so Additional.CREATOR must
        // read back exactly what this call writes, or every later field shifts.
        additional.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(serviceName)
        dest.writeInt(serviceProvideType)
        dest.writeString(agreementContent)
    }
}
