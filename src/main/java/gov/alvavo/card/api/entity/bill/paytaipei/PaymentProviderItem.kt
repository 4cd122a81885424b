/*
 * Holds one payment provider entry read from JSON through Gson field names and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the nine fields in a fixed
 * order, and CREATOR reads them back in that same order, so the two must always change together.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentProviderItem(
    @SerializedName("providerEngName")
    val providerEngName: String,
    @SerializedName("officialWebUrl")
    val officialWebUrl: String,
    @SerializedName("providerId")
    val providerId: Int,
    @SerializedName("cardlessSchemeUrl")
    val cardlessSchemeUrl: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("tokenType")
    val tokenType: String,
    @SerializedName("providerURL")
    val providerURL: String,
    @SerializedName("providerName")
    val providerName: String,
    @SerializedName("messageEng")
    val messageEng: String
) : Parcelable {

    /**
     * The order of these writes defines the parcel layout. A write that is moved or added without
     * the matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerEngName)
        parcel.writeString(officialWebUrl)
        parcel.writeInt(providerId)
        parcel.writeString(cardlessSchemeUrl)
        parcel.writeString(message)
        parcel.writeString(tokenType)
        parcel.writeString(providerURL)
        parcel.writeString(providerName)
        parcel.writeString(messageEng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentProviderItem> {
        override fun createFromParcel(parcel: Parcel): PaymentProviderItem {
            // Each readString is forced non-null with !!, so a parcel written while any string
            // field held null fails here with a NullPointerException.
            return PaymentProviderItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentProviderItem?> {
            return arrayOfNulls(size)
        }
    }
}
