/*
 * Carries used, valid, expired and invalid point counts, a list of PointDetailItem entries and an
 * enabled flag, filled by Gson and passed between components as a Parcelable. The list is
 * flattened into the parcel as a count followed by each item's own fields. createFromParcel must
 * therefore read the three leading ints, the count, exactly that many items, and then the trailing
 * flag and int, in the order writeToParcel wrote them.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TPCDPointData(
        @SerializedName("usedPoint")
        val usedPoint: Int = 0,
        @SerializedName("validPoint")
        val validPoint: Int = 0,
        @SerializedName("expiredPoint")
        val expiredPoint: Int = 0,
        @SerializedName("detail")
        val detail: List<PointDetailItem> = ArrayList(),
        @SerializedName("enabled")
        val enabled: Boolean = false,
        @SerializedName("invalidPoint")
        val invalidPoint: Int = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(usedPoint)
        parcel.writeInt(validPoint)
        parcel.writeInt(expiredPoint)
        // item count, followed by each item written in place
        parcel.writeInt(detail.size)
        for (item in detail) {
            // Items carry no header of their own, so any change to PointDetailItem's parcel layout
            // shifts every field read after the list.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(invalidPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TPCDPointData> {
        override fun createFromParcel(parcel: Parcel): TPCDPointData {
            val usedPoint = parcel.readInt()
            val validPoint = parcel.readInt()
            val expiredPoint = parcel.readInt()
            val size = parcel.readInt()
            // Sized from the count read just above, and a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            val detail = ArrayList<PointDetailItem>(size)
            for (i in 0 until size) {
                detail.add(PointDetailItem.CREATOR.createFromParcel(parcel))
            }
            val enabled = parcel.readInt() != 0
            val invalidPoint = parcel.readInt()
            return TPCDPointData(usedPoint, validPoint, expiredPoint, detail, enabled, invalidPoint)
        }

        override fun newArray(size: Int): Array<TPCDPointData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TPCDPointData> = Creator()
    }
}
