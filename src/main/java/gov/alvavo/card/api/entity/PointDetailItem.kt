/*
 * Holds one points-change record, covering activity, organizer, machine, join and change dates,
 * point amount and status. Gson fills it, and it travels between Android components as a
 * Parcelable. writeToParcel and createFromParcel handle the seven properties in one fixed order,
 * with point as the only int between the strings.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only status lacks a default, so Kotlin callers must always pass it.
 */
data class PointDetailItem(
        @SerializedName("joinDate")
        val joinDate: String = "",

        @SerializedName("organizer")
        val organizer: String = "",

        @SerializedName("machine")
        val machine: String = "",

        @SerializedName("activityName")
        val activityName: String = "",

        @SerializedName("changeDate")
        val changeDate: String = "",

        @SerializedName("point")
        val point: Int = 0,

        @SerializedName("status")
        val status: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(joinDate)
            writeString(organizer)
            writeString(machine)
            writeString(activityName)
            writeString(changeDate)
            writeInt(point)
            writeString(status)
        }
    }

    companion object CREATOR : Parcelable.Creator<PointDetailItem> {
        /**
         * Reads must follow the write order exactly. Each !! assumes the string was written
         * non-null, as writeToParcel does.
         */
        override fun createFromParcel(parcel: Parcel): PointDetailItem = with(parcel) {
            PointDetailItem(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!
            )
        }

        override fun newArray(size: Int): Array<PointDetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
