/*
 * Holds one selectable time period with its code and checked state. It writes title, code and
 * check (as 1 or 0) to a Parcel in that order, and reading comes from ParcelCreator.
 */
package app.allatia

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class TimePeriodItem(
    val title: String,
    val code: String,
    var check: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(code)
        dest.writeInt(if (check) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimePeriodItem> by (ParcelCreator(6) as Parcelable.Creator<TimePeriodItem>)
}
