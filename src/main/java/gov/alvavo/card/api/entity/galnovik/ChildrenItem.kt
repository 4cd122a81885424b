/*
 * Holds an id, label and value triple mapped by Gson and passed between components as a
 * Parcelable, with the three strings written and read back in the same order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChildrenItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("label")
    val label: String,

    @SerializedName("value")
    val value: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChildrenItem> {
        override fun createFromParcel(parcel: Parcel): ChildrenItem {
            // Each read is asserted with !!, so a null string in the parcel throws
            // NullPointerException instead of building an item.
            return ChildrenItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChildrenItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenItem> = Creator()
    }
}
