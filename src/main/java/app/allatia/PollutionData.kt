/*
 * Carries a list of PollutionItem through a Parcel. It writes the count first and then each item's
 * fields, and reads them back in the same order through PollutionItem.CREATOR.
 */
package app.allatia

import android.os.Parcel
import android.os.Parcelable

data class PollutionData(
    val dataList: ArrayList<PollutionItem>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollutionData> = object : Parcelable.Creator<PollutionData> {
            override fun createFromParcel(parcel: Parcel): PollutionData {
                // The count read first tells how many items follow. A count of 0 yields an empty
                // list.
                val size = parcel.readInt()
                val dataList = mutableListOf<PollutionItem>().apply {
                    repeat(size) {
                        add(PollutionItem.CREATOR.createFromParcel(parcel))
                    }
                }

                // The cast relies on mutableListOf producing an ArrayList on the JVM.
                return PollutionData(
                    dataList = dataList as ArrayList<PollutionItem>
                )
            }

            override fun newArray(size: Int): Array<PollutionData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size must precede the items to match the read order in createFromParcel.
        dest.writeInt(dataList.size)
        dataList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String {
        return "HtPollutionData(dataList=$dataList)"
    }
}
