package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class PaymentProviderItem(
    @b_2("providerEngName")
    val providerEngName: String,
    @b_2("officialWebUrl")
    val officialWebUrl: String,
    @b_2("providerId")
    val providerId: Int,
    @b_2("cardlessSchemeUrl")
    val cardlessSchemeUrl: String,
    @b_2("message")
    val message: String,
    @b_2("tokenType")
    val tokenType: String,
    @b_2("providerURL")
    val providerURL: String,
    @b_2("providerName")
    val providerName: String,
    @b_2("messageEng")
    val messageEng: String
) : Parcelable {

    /**
     * Fields are written in constructor order and must stay in the same order as the reads in
     * createFromParcel. The parcel stores no names, so swapping two strings would silently swap
     * their values.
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
            // Every string is written non-null, so these !! reads hold. A parcel carrying a null
            // string would throw here.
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
