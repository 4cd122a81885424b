/*
 * Models one news entry from JSON, with text, times, priority, status, an image and an optional
 * button block, and parcels it field by field. writeToParcel and createFromParcel must keep the
 * same order and types, because the Parcel stores no field names. A nested ButtonJsonData is
 * preceded by a 1 or 0 flag that tells the reader whether it follows.
 */
package gov.alvavo.card.api.entity.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsDataItem(
        @SerializedName("shortdescription")
        val shortdescription: String = "",
        @SerializedName("createTime")
        val createTime: Long = 0L,
        @SerializedName("description")
        val description: String = "",
        @SerializedName("showStartTime")
        val showStartTime: Long = 0L,
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("priority")
        val priority: Int = 0,
        @SerializedName("showEndTime")
        val showEndTime: Long = 0L,
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("imageUrl")
        val imageUrl: String = "",
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("lastUpdateTime")
        val lastUpdateTime: Long = 0L,
        @SerializedName("buttonJson")
        val buttonJsonData: ButtonJsonData? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortdescription)
        parcel.writeLong(createTime)
        parcel.writeString(description)
        parcel.writeLong(showStartTime)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(priority)
        parcel.writeLong(showEndTime)
        parcel.writeInt(status)
        parcel.writeString(imageUrl)
        parcel.writeString(address)
        parcel.writeLong(lastUpdateTime)
        // The int flag lets the reader tell absent button data from present: a 1 is followed by
        // the ButtonJsonData fields, while a 0 stands alone.
        if(buttonJsonData != null) {
            parcel.writeInt(1)
            buttonJsonData.writeToParcel(parcel, flags)
        }
        else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsDataItem> {
        override fun createFromParcel(parcel: Parcel): NewsDataItem {
           // Arguments follow the constructor's parameter order, which matches the write order.
           // Only address may come back null; any other null string makes its !! throw.
           return NewsDataItem(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                when (parcel.readInt()) {
                    // Any nonzero flag counts as present, so the nested module, count and buttons
                    // are read next.
                    0 -> null
                    else -> ButtonJsonData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<NewsDataItem?> {
            return arrayOfNulls(size)
        }
    }

}
