/*
 * Holds one message entry, with title, content, date, link and a type that defaults to "msg". It
 * moves through Android parcels as five strings.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable

data class MyMessageItem
(
    val title: String,
    val content: String,
    val date: String,
    val link: String,
    val type: String = "msg"
) : android.os.Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    // Order matters here: createFromParcel reads the five strings back by position, so swapping
    // two writes would, for example, put the date into content.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(date)
        parcel.writeString(link)
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<MyMessageItem>
    {
        override fun createFromParcel(parcel: Parcel): MyMessageItem
        {
            // type is restored from the parcel, so the "msg" default applies only when callers
            // omit it at construction.
            return MyMessageItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyMessageItem?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<MyMessageItem> = Creator()
    }
}
