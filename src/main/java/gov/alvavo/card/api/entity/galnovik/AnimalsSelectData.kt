/*
 * Parcelable list of AnimalSpecies, flattened as a count followed by each element's own fields,
 * with no per-element type marker.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable

data class AnimalsSelectData(
        val list: List<AnimalSpecies>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // element count first, then each element
        dest.writeInt(list.size)
        for (item in list) item.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnimalsSelectData> {
        override fun createFromParcel(parcel: Parcel): AnimalsSelectData {
            val size = parcel.readInt()
            val list = ArrayList<AnimalSpecies>(size)
            // Elements carry no class information, so each one is rebuilt through
            // AnimalSpecies.CREATOR directly, and a count of 0 yields an empty list.
            for (i in 0 until size) list.add(AnimalSpecies.CREATOR.createFromParcel(parcel))
            return AnimalsSelectData(list)
        }
        override fun newArray(size: Int): Array<AnimalsSelectData?> = arrayOfNulls(size)
    }
}
