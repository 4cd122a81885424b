/*
 * Carries a single form link parsed from JSON by Gson and lets Android pass it between components
 * as a Parcelable, writing and reading that one string.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WelfareData(
        @SerializedName("formLink")
        val formLink: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WelfareData> {
        override fun createFromParcel(parcel: Parcel): WelfareData {
            // Reads back the one string that writeToParcel wrote, and the !! relies on formLink's
            // non-null type.
            return WelfareData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WelfareData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareData> = Creator()
    }
}
