/*
 * Holds a list of time-period choices plus an hour and minute. It writes them to a Parcel as the
 * item count, each item's fields, then hour and min, while reading is delegated to ParcelCreator.
 */
package app.allatia

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class TimePeriodData(
    val dataList: ArrayList<TimePeriodItem>,
    var hour: Int,
    var min: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dataList.size)
        for (item in dataList) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(hour)
        dest.writeInt(min)
    }

    companion object CREATOR : Parcelable.Creator<TimePeriodData> by (ParcelCreator(5) as Parcelable.Creator<TimePeriodData>)
}
