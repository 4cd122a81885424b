package gov.alvavo.card.api.entity.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class MessageDetails(
    @b_2("id") val id: String = "",

    @b_2("title") val title: String = "",

    @b_2("content") val content: String = "",

    @b_2("createTime") val createTime: Long = 0,

    @b_2("lastUpdateTime") val lastUpdateTime: Long = 0
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: three strings, then the two Long times. The
     * declared non-null types keep writes non-null, but a null string in the parcel throws through
     * !!.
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
        // The times are written as Long. Switching either one to writeInt would misalign every
        // later read.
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
