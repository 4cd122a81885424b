package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GalnoVikTypeData(
    @SerializedName("Data")
    val dataList: List<GalnoVikType>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Size first, then each entry written in place without a null marker
        parcel.writeInt(dataList.size)
        for (item in dataList) {
            item.writeToParcel(parcel, i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GalnoVikTypeData> {
        override fun createFromParcel(parcel: Parcel): GalnoVikTypeData {
            // Reads the count, then each entry with GalnoVikType's creator, matching the
            // marker-free writes. A count of 0 yields an empty list.
            val size = parcel.readInt()
            // Capacity is preset from the count so the list is not regrown.
            val list = ArrayList<GalnoVikType>(size)
            for (index in 0 until size) {
                list.add(GalnoVikType.CREATOR.createFromParcel(parcel))
            }
            return GalnoVikTypeData(list)
        }

        override fun newArray(size: Int): Array<GalnoVikTypeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalnoVikTypeData> = Creator()
    }
}
