/*
 * Carries a title in two languages, taken from the zh_tw and en JSON keys, and writes both strings
 * to a Parcel in that fixed order.
 */
package gov.alvavo.card.api.entity.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class I18nName(
    @SerializedName("zh_tw")
    val zhTw: String,
    @SerializedName("en")
    val en: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhTw)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<I18nName> {
        override fun createFromParcel(parcel: Parcel): I18nName {
            // Reads zhTw before en to match writeToParcel; if either string comes back null, the
            // !! throws.
            return I18nName(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<I18nName?> {
            return arrayOfNulls(size)
        }
    }

}
