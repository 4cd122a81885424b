/*
 * Pairs a localized title with the button it labels, and parcels them by writing the title's
 * fields and then the button's fields into the same Parcel, with no separator between them.
 */
package gov.alvavo.card.api.entity.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsBtnData(
    @SerializedName("title")
    val btnName: I18nName,
    @SerializedName("button")
    val btnData: BtnData
) : Parcelable {

    /**
     * Returns the zh_tw title for "zh_tw" or "zh" and the English title for any other string, so
     * "en" and "ja" both give the en value.
     */
    fun getName(languageString: String) : String {
        return when(languageString) {
            "zh_tw", "zh" -> btnName.zhTw
            else -> btnName.en
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        btnName.writeToParcel(parcel, flags)
        btnData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsBtnData> {
        override fun createFromParcel(parcel: Parcel): NewsBtnData {
            // The title must be read before the button, because writeToParcel wrote them in that
            // order.
            return NewsBtnData(I18nName.CREATOR.createFromParcel(parcel), BtnData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NewsBtnData?> {
            return arrayOfNulls(size)
        }
    }

}
