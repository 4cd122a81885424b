/*
 * Groups a card's cardInfo header, its list of DataItem entries and a moreAction string, parsed by
 * Gson and sent through a Parcel. The parcel holds a presence flag with the optional UnitItem,
 * then a count followed by each DataItem's own encoding, then moreAction. createFromParcel reads
 * these back in that same order.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DynamicCardFields(
                   @SerializedName("cardInfo") val unitItem: UnitItem?,
                   @SerializedName("data") val dataItem: List<DataItem> = arrayListOf(),
                   @SerializedName("moreAction") val moreAction: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // The let block adds nothing of its own: it writes 0 for a missing UnitItem, or 1
            // followed by the UnitItem's fields.
            unitItem.let {
                writeInt(if (unitItem == null) 0 else 1)
                if (unitItem != null)
                    unitItem.writeToParcel(dest, flags)
            }
            // The size goes first so the reader knows how many DataItems to parse, and an empty
            // list writes only 0.
            writeInt(dataItem.size)
            dataItem.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(moreAction)
        }
    }

    class Creator : Parcelable.Creator<DynamicCardFields> {
        override fun createFromParcel(parcel: Parcel): DynamicCardFields {
            val unitItem = if (parcel.readInt() == 0)
                                null
                           else
                                UnitItem.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            // With a count of 3, three DataItems are read back to back before moreAction is read.
            val dataList = ArrayList<DataItem>(count)
            repeat(count) {
                dataList.add(DataItem.CREATOR.createFromParcel(parcel))
            }
            return DynamicCardFields(
                                    unitItem,
                                    dataList,
                                    parcel.readString()!!
                                    )
        }

        override fun newArray(size: Int): Array<DynamicCardFields?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicCardFields> = Creator()
    }
}
