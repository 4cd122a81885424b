/*
 * Carries a case search's start time, end time and keyword through a Parcel as three strings,
 * written and read back in the same order.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.parcelableCreator

data class CaseSearchData (
        val startTime: String,
        val endTime: String,
        val keyword: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = parcelableCreator(::CaseSearchData)
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a null string fails the cast and
     * throws.
     */
    constructor(parcelIn: Parcel) : this(
            parcelIn.readString() as String,
            parcelIn.readString() as String,
            parcelIn.readString() as String
    )

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "GalnoVikCaseSearchData(startTime=$startTime, endTime=$endTime, keyword=$keyword)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(startTime)
        writeString(endTime)
        writeString(keyword)
    }
    val from get() = startTime
    val to get() = endTime
    val title get() = keyword
}
