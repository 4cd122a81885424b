/*
 * Describes one entry in a message list for Gson and Parcel transport. hasRead is declared var, so
 * the read flag can change on an existing instance. writeToParcel and the Parcel constructor share
 * one field order of eight values in all. Any new field must go into both methods at the same
 * position.
 */
package gov.alvavo.card.api.entity.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * dataType has no SerializedName annotation but is still parcelled. It keeps whatever value it held across a
 * parcel round trip rather than resetting to "data".
 */
data class MyMsgData(
    @SerializedName("messageId") val messageId: String = "",

    @SerializedName("title") val title: String = "",

    @SerializedName("createTime") val createTime: Long = 0,

    @SerializedName("hasRead") var hasRead: Int = 0,

    @SerializedName("status") val status: Int = 0,

    @SerializedName("type") val type: String? = "",

    @SerializedName("lastUpdateTime") val lastUpdateTime: Long = 0,

    val dataType: String = "data"
) : Parcelable {
    /**
     * type is the only nullable field, so it is read without !! and a null value survives the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(title)
        parcel.writeLong(createTime)
        // Writes the current value of hasRead, so a flag changed after construction is carried
        // into the copy.
        parcel.writeInt(hasRead)
        parcel.writeInt(status)
        parcel.writeString(type)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(dataType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyMsgData> {
        override fun createFromParcel(parcel: Parcel): MyMsgData {
            return MyMsgData(parcel)
        }

        override fun newArray(size: Int): Array<MyMsgData?> {
            return arrayOfNulls(size)
        }
    }
}
