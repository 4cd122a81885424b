package gov.alvavo.card.api.entity.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * dataType has no b_2 annotation but is still parcelled. It keeps whatever value it held across a
 * parcel round trip rather than resetting to "data".
 */
data class MyMsgData(
    @b_2("messageId") val messageId: String = "",

    @b_2("title") val title: String = "",

    @b_2("createTime") val createTime: Long = 0,

    @b_2("hasRead") var hasRead: Int = 0,

    @b_2("status") val status: Int = 0,

    @b_2("type") val type: String? = "",

    @b_2("lastUpdateTime") val lastUpdateTime: Long = 0,

    val dataType: String = "data"
) : Parcelable {
    /**
     * Order must mirror writeToParcel. type is the only string read without !!, because it alone
     * is declared nullable.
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
        // hasRead is a var, so this writes its current value, which may differ from the value
        // first received.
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
