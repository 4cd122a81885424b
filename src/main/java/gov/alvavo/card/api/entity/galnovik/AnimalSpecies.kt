/*
 * Parcelable holding a required title and code plus an optional, mutable otherData string.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

data class AnimalSpecies(
        val title: String,
        val code: String,
        var otherData: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(code)
        dest.writeString(otherData)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnimalSpecies> {
        /**
         * Reads the strings in write order, and the !! makes a null title or code from the parcel
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = AnimalSpecies(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
        )

        override fun newArray(size: Int): Array<AnimalSpecies?> = arrayOfNulls(size)
    }
}
