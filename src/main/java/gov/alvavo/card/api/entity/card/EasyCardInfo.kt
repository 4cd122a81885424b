/*
 * Holds an easy card's identifiers and name, read from JSON by Gson and passed through a Parcel.
 * Only the five constructor properties are parcelled, in declaration order, with isCustomCard
 * stored as an int. title, date and money are body properties that are not written, so a copy
 * rebuilt by Creator has them at their empty defaults.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EasyCardInfo(
    @SerializedName("myTpcardId") val myTpcardId: String? = "",
    @SerializedName("authCode") val authCode: String = "",
    @SerializedName("externalSN") val externalSN: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("isCustomCard") val isCustomCard: Boolean = false
) : Parcelable {
    @SerializedName("title") val title: String = ""
    @SerializedName("date") val date: String = ""
    @SerializedName("money") val money: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(myTpcardId)
            writeString(authCode)
            writeString(externalSN)
            writeString(name)
            // true is written as 1 and false as 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (isCustomCard) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<EasyCardInfo> {
        override fun createFromParcel(parcel: Parcel): EasyCardInfo {
            // myTpcardId is nullable, so it is read without the non-null assertion used for the
            // other strings.
            return EasyCardInfo(parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<EasyCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EasyCardInfo> = Creator()
    }
}
