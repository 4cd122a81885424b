/*
 * Holds three contact number strings and parcels them in declaration order for CREATOR to read
 * back.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every construction must supply all three numbers.
 */
data class ContactUs(
    @SerializedName("externalNumber") val externalNumber: String,
    @SerializedName("extNumber") val extNumber: String,
    @SerializedName("internalNumber") val internalNumber: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalNumber)
        dest.writeString(extNumber)
        dest.writeString(internalNumber)
    }

    class Creator : Parcelable.Creator<ContactUs> {
        /**
         * Reads in write order. The !! throws if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel) = ContactUs(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ContactUs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUs> = Creator()
    }
}
