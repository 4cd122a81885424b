/*
 * Holds one piece of text in a default form plus optional zh_TW and en_US forms, read from the
 * JSON keys def, zh_TW and en_US. getText chooses one of them by language-tag prefix and falls
 * back to def when the chosen form is null. The parcel code writes and reads the three strings in
 * one fixed order.
 */
package gov.alvavo.card.api.entity.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class I18nTextData(
        @SerializedName("def")
        val def: String,
        @SerializedName("zh_TW")
        val zhTw: String?,
        @SerializedName("en_US")
        val enUs: String?
) : Parcelable {
    /**
     * Prefix matching ignores case: "zh_tw_x" gives zhTw, "EN_GB" gives enUs, and "zh_CN" or the
     * default "def" gives def.
     */
    fun getText(lang: String = "def"): String {
        return when {
            lang.startsWith("zh_TW", true) -> zhTw ?: def
            lang.startsWith("en", true) -> enUs ?: def
            else -> def
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(def)
        parcel.writeString(zhTw)
        parcel.writeString(enUs)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<I18nTextData> {
        /**
         * Reads in the order writeToParcel wrote, which is def, zhTw, enUs, and only def is
         * asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = I18nTextData(
                def = parcel.readString()!!,
                zhTw = parcel.readString(),
                enUs = parcel.readString()
        )

        override fun newArray(size: Int): Array<I18nTextData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<I18nTextData> = Creator()
    }
}
