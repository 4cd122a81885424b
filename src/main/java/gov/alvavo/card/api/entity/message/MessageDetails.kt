/*
 * Holds one message's full details for Gson and Parcel transport, with the two time fields kept as
 * Long values. writeToParcel writes the three strings and then the two longs. The Parcel
 * constructor reads them back in that same order.
 */
package gov.alvavo.card.api.entity.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageDetails(
    @SerializedName("id") val id: String = "",

    @SerializedName("title") val title: String = "",

    @SerializedName("content") val content: String = "",

    @SerializedName("createTime") val createTime: Long = 0,

    @SerializedName("lastUpdateTime") val lastUpdateTime: Long = 0
) : Parcelable {
    /**
     * The !! reads expect the non-null strings that writeToParcel stores for id, title and
     * content.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeLong(lastUpdateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageDetails> {
        override fun createFromParcel(parcel: Parcel): MessageDetails {
            return MessageDetails(parcel)
        }

        override fun newArray(size: Int): Array<MessageDetails?> {
            return arrayOfNulls(size)
        }
    }
}
