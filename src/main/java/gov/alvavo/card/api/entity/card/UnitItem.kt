/*
 * Pairs a unit label with a count, filled by Gson and passed between Android components as a
 * Parcel. writeToParcel writes the label and then the count, and Creator reads them back in that
 * same order.
 */
package gov.alvavo.card.api.entity.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnitItem(
    @SerializedName("itemUnitText")
    val itemUnitText: String = "",
    @SerializedName("itemCount")
    val itemCount: Int = -1
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemUnitText)
        parcel.writeInt(itemCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UnitItem> {
        override fun createFromParcel(parcel: Parcel): UnitItem {
            // If the string read first is null, the !! throws instead of building an item.
            return UnitItem(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UnitItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitItem> = Creator()
    }
}
