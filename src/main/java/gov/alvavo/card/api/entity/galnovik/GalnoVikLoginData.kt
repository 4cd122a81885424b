/*
 * Holds a member's login profile, parsed by Gson from the JSON keys named in each @SerializedName,
 * and makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * twenty strings in one fixed order. Creator.createFromParcel reads them back by position in that
 * same order, and Android reaches it through the static CREATOR field.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a missing JSON key stays empty. A JSON null or a
 * null read from a Parcel still gives null, so every type is nullable.
 */
data class GalnoVikLoginData(
    @SerializedName("TelAreacode")
    val telAreacode: String? = "",
    @SerializedName("TelExtensioncode")
    val telExtensioncode: String? = "",
    @SerializedName("Email")
    val email: String? = "",
    @SerializedName("Address")
    val address: String? = "",
    @SerializedName("MPhoneAreacode")
    val mPhoneAreacode: String? = "",
    @SerializedName("Address2")
    val address2: String? = "",
    @SerializedName("Address3")
    val address3: String? = "",
    @SerializedName("HashMbrId")
    val hashMbrId: String? = "",
    @SerializedName("Address1")
    val address1: String? = "",
    @SerializedName("MbrName")
    val mbrName: String? = "",
    @SerializedName("HashIdentityNo")
    val hashIdentityNo: String? = "",
    @SerializedName("MbrId")
    val mbrId: String? = "",
    @SerializedName("CityId")
    val cityId: String? = "",
    @SerializedName("FaxAreacode")
    val faxAreacode: String? = "",
    @SerializedName("MbrSex")
    val mbrSex: String? = "",
    @SerializedName("StatusId")
    val statusId: String? = "",
    @SerializedName("Tel")
    val tel: String? = "",
    @SerializedName("Fax")
    val fax: String? = "",
    @SerializedName("MPhone")
    val mPhone: String? = "",
    @SerializedName("IdentityNo")
    val identityNo: String? = ""
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the contract with createFromParcel. Reordering, adding or removing a
     * field here without the same change there shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(telAreacode)
        dest.writeString(telExtensioncode)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(mPhoneAreacode)
        dest.writeString(address2)
        dest.writeString(address3)
        dest.writeString(hashMbrId)
        dest.writeString(address1)
        dest.writeString(mbrName)
        dest.writeString(hashIdentityNo)
        dest.writeString(mbrId)
        dest.writeString(cityId)
        dest.writeString(faxAreacode)
        dest.writeString(mbrSex)
        dest.writeString(statusId)
        dest.writeString(tel)
        dest.writeString(fax)
        dest.writeString(mPhone)
        dest.writeString(identityNo)
    }

    class Creator : Parcelable.Creator<GalnoVikLoginData> {
        /**
         * Parcel.readString consumes values in sequence, so each call here pairs with the write at
         * the same position in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): GalnoVikLoginData {
            // The reads are passed positionally, so the constructor parameter order must also
            // match the write order.
            return GalnoVikLoginData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array sized as asked, with every slot null.
         */
        override fun newArray(size: Int): Array<GalnoVikLoginData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalnoVikLoginData> = Creator()
    }

}
