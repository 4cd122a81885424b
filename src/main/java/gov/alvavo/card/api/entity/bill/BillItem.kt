/*
 * Holds one bill read from JSON by Gson and makes it a Parcelable, so it can be passed between
 * Android components. writeToParcel and the nested Creator must handle the five fields in the same
 * order. The check field has no serialized name, so Gson maps it by its own field name.
 */
package gov.alvavo.card.api.entity.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillItem(
    @SerializedName("billId")
    val billId: Int = -1,
    @SerializedName("dueDate")
    val dueDate: String = "",
    @SerializedName("amt")
    val amt: Int = -1,
    @SerializedName("billNumber")
    val billNumber: String = "",
    val check: Boolean = true
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(billId)
        dest.writeString(dueDate)
        dest.writeInt(amt)
        dest.writeString(billNumber)
        // Parcel gets the Boolean as an int, 1 for true and 0 for false. createFromParcel turns
        // any nonzero int back into true.
        dest.writeInt(if (check) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BillItem> {
        override fun createFromParcel(parcel: Parcel): BillItem {
            // Reads in the same order that writeToParcel writes: int, string, int, string, int.
            // Each !! throws if a string comes back null.
            return BillItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BillItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillItem> = Creator()
    }
}
