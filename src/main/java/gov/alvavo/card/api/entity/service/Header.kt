/*
 * Holds an optional main and sub button, both ServiceIdInfo, read by Gson from the JSON keys
 * mainButton and subButton, and passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must stay in step: mainButton goes first and subButton second, each
 * behind an int flag. ServiceIdInfo's own writer and CREATOR handle each button's body.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Header(
        @SerializedName("mainButton")
        val mainButton: ServiceIdInfo? = null,
        @SerializedName("subButton")
        val subButton: ServiceIdInfo? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each button is preceded by a presence flag: 1 if written, 0 if null
        if (mainButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainButton.writeToParcel(parcel, flags)
        }
        if (subButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            // Kotlin evaluates arguments left to right, so the first flag and body go to
            // mainButton and the second to subButton. Any non-zero flag counts as present; flags 0
            // then 1 give Header(null, sub).
            return Header(
                    if (parcel.readInt() == 0) null else ServiceIdInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ServiceIdInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Header> = Creator()
    }
}
