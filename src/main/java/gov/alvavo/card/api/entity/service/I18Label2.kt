/*
 * Holds one text in two languages, read from the JSON keys zh_TW and en_US, and picks one by
 * language code. The parcel holds zhTw then en, and the Creator reads them back in the same order.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class I18Label2(
        @SerializedName("zh_TW")
        val zhTw: String,
        @SerializedName("en_US")
        val en: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhTw)
        parcel.writeString(en)
    }

    override fun describeContents(): Int = 0

    /**
     * Matching is exact and case-sensitive: "zh_tw" or "zh" return zhTw, while "zh_TW" or "en_US"
     * return en.
     */
    fun getLabel(language: String): String {
        if (language.equals("zh_tw") || language.equals("zh")) {
            return zhTw
        }
        return en
    }

    class Creator : Parcelable.Creator<I18Label2> {
        override fun createFromParcel(parcel: Parcel): I18Label2 {
            // The reads follow the write order, and !! throws if either string was written as
            // null.
            return I18Label2(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<I18Label2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<I18Label2> = Creator()
    }
}
