/*
 * Holds one selectable entry with a title, a code and a checked flag. It parcels the three fields
 * in a fixed order: two strings, then an int.
 */
package app.allatia

import android.os.Parcel
import android.os.Parcelable

data class PollutionItem(

    val title: String,
    val code: String,
    var checked: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollutionItem> = object : Parcelable.Creator<PollutionItem> {
            override fun createFromParcel(parcel: Parcel): PollutionItem {
                // Reads title, code and checked in the same order they are written. Any non-zero
                // int reads as true.
                return PollutionItem(
                    title = parcel.readString()!!,
                    code = parcel.readString()!!,
                    checked = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PollutionItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(code)
        // Writes true as 1 and false as 0.
        dest.writeInt(if (checked) 1 else 0)
    }

    override fun toString(): String {
        return "HtPollutionItem(title=$title, code=$code, check=$checked)"
    }
}
