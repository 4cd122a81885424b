/*
 * Holds one region entry that Gson fills from the capitalized JSON keys, and can be passed between
 * Android components as a Parcelable. The write side and the read side must handle the fields in
 * the same order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("RegionType") val regionType: Int,
    @SerializedName("RegionName") val regionName: String,
    @SerializedName("RegionID") val regionID: String,
    @SerializedName("RegionNameUS") val regionNameUS: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the parcel layout: createFromParcel reads regionType, regionName,
        // regionID and regionNameUS back in exactly this sequence.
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
