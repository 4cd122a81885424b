/*
 * Carries one address record between Gson-parsed JSON, Android parcels and the form layer. Gson
 * fills the constructor fields by their serialized keys. writeToParcel and
 * Creator.createFromParcel must agree on one fixed field order. toAddressData copies the fields
 * into an AddressData, optionally masking the street. The JSON key "city" lands in country, which
 * toAddressData then writes back to city.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable
import app.formdata.AddressData
import com.google.gson.annotations.SerializedName
import strings.StringUtils

/**
 * 地址資訊
 */
data class Address
(
    /**
     * 戶籍縣市
     */
    @SerializedName("city")
    val country: String? = "",

    /**
     * 戶籍行政區
     */
    @SerializedName("town")
    val town: String? = "",

    /**
     * 戶籍街道門牌號碼
     */
    @SerializedName("street")
    val street: String? = "",

    /**
     * 戶籍郵遞區號
     */
    @SerializedName("zip3")
    val zip3: Int? = 0,

    /**
     * 戶籍里別
     */
    @SerializedName("village")
    val village: String? = "",

    /**
     * 地址序號
     */
    @SerializedName("seq")
    val seq: Int? = 0,

    /**
     * 戶籍地址是否為主要地址
     */
    @SerializedName("priority")
    val priority: Boolean = false,

    /**
     * 地址使用類型
     */
    @SerializedName("usageType")
    val usageType: Int = 0
): Parcelable
{

    /**
     * 戶籍位置
     */
    val address: String
        get() = "${this.country}${this.town}${this.village}${this.street}"

    // Writes country, town, street, zip3, village, seq, priority and usageType in that order.
    // Creator reads them back in the same order, so any reordering here must be mirrored there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(town)
        parcel.writeString(street)
        // Each nullable Int gets a presence flag first: zip3 = 100 writes 1 then 100, while null
        // writes only 0. createFromParcel skips the value read when the flag is 0.
        if (zip3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zip3)
        }
        parcel.writeString(village)
        if (seq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seq)
        }
        parcel.writeInt(if (priority) 1 else 0)
        parcel.writeInt(usageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    // seq becomes the id through toString, so a null seq yields the text "null". Null city, town
    // and village become empty strings, and a null street counts as length 0 when masked.
    fun toAddressData(mask: Boolean = false) = AddressData(id = seq.toString()).apply {

        city = this@Address.country ?: ""
        town = this@Address.town ?: ""
        village = this@Address.village ?: ""
        // 遮罩時以等長的 "*" 取代街道門牌
        street = when {
            mask -> StringUtils.repeat(this@Address.street?.length ?: 0, "*")
            else -> this@Address.street ?: ""
        }

        isDefault = priority
        usageType = this@Address.usageType
    }

    class Creator : Parcelable.Creator<Address>
    {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object
    {

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
