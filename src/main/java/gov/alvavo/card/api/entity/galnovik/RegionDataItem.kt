/*
 * Describes one administrative region under the Gson keys shown, and parcels its Int type followed
 * by its three strings, which are read back in the same order.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionDataItem(
    @SerializedName("RegionType")
    val regionType: Int,
    /**
     * 中文行政區域名稱。
     */
    @SerializedName("RegionName")
    val regionName: String,
    /**
     * 行政區域 ID。
     */
    @SerializedName("RegionID")
    val regionID: String,
    /**
     * 英文行政區域名稱。
     */
    @SerializedName("RegionNameUS")
    val regionNameUS: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<RegionDataItem> {
            // Each !! throws a NullPointerException if its string slot reads null, so the parcel
            // must come from writeToParcel with all three strings set.
            override fun createFromParcel(parcel: Parcel) = RegionDataItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<RegionDataItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The region type goes first as an Int, matching the first readInt in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionType)
        parcel.writeString(regionName)
        parcel.writeString(regionID)
        parcel.writeString(regionNameUS)
    }
}
