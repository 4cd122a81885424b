/*
 * Pairs an Int title with a String code and parcels them as an Int followed by a String, which are
 * read back in that order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

data class OptionData(
    val title: Int,
    val code: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<OptionData> {
            override fun createFromParcel(parcel: Parcel) = OptionData(
                parcel.readInt(),
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<OptionData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeString(code)
    }
}
