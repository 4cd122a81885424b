/*
 * Carries one text in two languages, read from the JSON keys zh_tw and en, and picks one by
 * language code. The parcel holds zhTw then en, and the Creator reads them back in that order.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class I18Label(
        @SerializedName("zh_tw")
        val zhTw: String,
        @SerializedName("en")
        val en: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhTw)
        parcel.writeString(en)
    }

    override fun describeContents(): Int = 0

    /**
     * Matching is exact and case-sensitive: only "zh_tw" or "zh" return zhTw, and anything else,
     * such as "zh_TW" or "en", returns en.
     */
    fun getLabel(language: String): String {
        if (language.equals("zh_tw") || language.equals("zh")) {
            return zhTw
        }
        return en
    }

    class Creator : Parcelable.Creator<I18Label> {
        override fun createFromParcel(parcel: Parcel): I18Label {
            // If either string was written as null, !! throws while reading it.
            return I18Label(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<I18Label?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<I18Label> = Creator()
    }
    /**
     * The distinct JVM name lets this nullable overload sit beside the non-null one. A null
     * becomes "", which matches neither code and so returns en.
     */
    @JvmName("getLabelOrDefault") fun getLabel(language: String?): String = getLabel(language ?: "")
}
