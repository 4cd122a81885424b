/*
 * Holds one survey entry, which Gson fills from JSON by the serialized names and which is passed
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order with the same types,
 * and a change to one needs the same change in the other.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SurveyData(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("link")
        val link: String = "",
        @SerializedName("startTime")
        val startTime: Long = 0L,
        @SerializedName("endTime")
        val endTime: Long = 0L,
        @SerializedName("coverImage")
        val coverImage: SurveyImage? = null,
        var show: Boolean = true
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        // presence flag, followed by the image itself when set
        parcel.writeInt(coverImage.let { if (it == null) 0 else 1 })
        // The image writes its two strings inline rather than as a nested parcelable, so the
        // reader calls SurveyImage.CREATOR directly once it sees a flag of 1.
        coverImage?.writeToParcel(parcel, flags)
        // The boolean is sent as 0 or 1, and the reader treats any nonzero int as true.
        parcel.writeInt(if (show) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SurveyData> {
        override fun createFromParcel(parcel: Parcel): SurveyData {
            return SurveyData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt().let { if (it == 0) null else SurveyImage.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SurveyData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyData> = Creator()
    }
}
