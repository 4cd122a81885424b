package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * writeToParcel and createFromParcel must keep the same field order: regionType, then the three
 * strings.
 */
data class DataItem(
    @b_2("RegionType") val regionType: Int,
    @b_2("RegionName") val regionName: String,
    @b_2("RegionID") val regionID: String,
    @b_2("RegionNameUS") val regionNameUS: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionType)
        parcel.writeString(regionName)
        parcel.writeString(regionID)
        parcel.writeString(regionNameUS)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataItem> {
        override fun createFromParcel(parcel: Parcel): DataItem {
            return DataItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DataItem?> {
            return arrayOfNulls(size)
        }
    }

}
