/*
 * Holds a region lookup response that Gson fills from the JSON keys in the SerializedName
 * annotations, and that can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: status, message, apiStatus,
 * then the list length, then each RegionDataItem.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionResponse(

    @SerializedName("Status")
    val status: Int,

    @SerializedName("Message")
    val message: String,

    @SerializedName("ApiStatus")
    val apiStatus: Int,

    @SerializedName("Data")
    val data: List<RegionDataItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        // Item count followed by each item's own parcel data
        parcel.readInt().let { size ->
            ArrayList<RegionDataItem>(size).apply {
                repeat(size) { add(RegionDataItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(status)
            writeString(message)
            writeInt(apiStatus)
            // The size is written before the items so the reader can presize its list. An empty
            // list writes 0 and reads back as an empty list.
            writeInt(data.size)
            data.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionResponse> {
        override fun createFromParcel(parcel: Parcel): RegionResponse {
            return RegionResponse(parcel)
        }

        override fun newArray(size: Int): Array<RegionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
