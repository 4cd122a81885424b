/*
 * Holds the app and web values of a survey cover image, filled by Gson and parceled as two
 * strings, app first and then web. SurveyData writes and reads it inline, so this layout is also
 * part of SurveyData's parcel layout.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SurveyImage(@SerializedName("app")
                      val app: String = "",
                      @SerializedName("web")
                      val web: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(web)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SurveyImage> {
        override fun createFromParcel(parcel: Parcel): SurveyImage {
            return SurveyImage(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SurveyImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyImage> = Creator()
    }
}
