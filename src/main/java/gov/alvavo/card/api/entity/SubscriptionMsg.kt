/*
 * A subscription message that Gson deserializes and that passes between Android components as a
 * Parcelable. writeToParcel writes the scalar fields, then a count-prefixed list of ContentItem
 * entries, then receiveId. Creator reads the same sequence back and hands each item to
 * ContentItem's own parcel code.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionMsg(
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("categoryName")
    val categoryName: String = "",
    @SerializedName("categoryId")
    val categoryId: String = "",
    @SerializedName("content")
    val content: List<ContentItem> = arrayListOf(),
    @SerializedName("receiveId")
    val receiveId: String = ""
) : Parcelable {

    /**
     * It is declared outside the constructor, so it is left out of equals, hashCode and copy and
     * is not parceled; a copy read back from a parcel has 0 here.
     */
    @SerializedName("hasRead")
    var hasRead: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(createTime)
        dest.writeString(title)
        dest.writeString(categoryName)
        dest.writeString(categoryId)
        // The count tells createFromParcel how many items to read: 2 means two ContentItem records
        // come before receiveId.
        dest.writeInt(content.size)
        content.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(receiveId)
    }

    class Creator : Parcelable.Creator<SubscriptionMsg> {
        override fun createFromParcel(parcel: Parcel): SubscriptionMsg {
            val createTime = parcel.readLong()
            val title = parcel.readString()
            val categoryName = parcel.readString()
            val categoryId = parcel.readString()

            val list = arrayListOf<ContentItem>()
            val size = parcel.readInt()

            for (index in 0 until size) {
                list.add(ContentItem.CREATOR.createFromParcel(parcel))
            }


            val receiveId = parcel.readString()

            // All four strings were written from non-null fields; if readString returns null for
            // any of them, the !! throws a NullPointerException.
            return SubscriptionMsg(
                createTime = createTime,
                title = title!!,
                categoryName = categoryName!!,
                categoryId = categoryId!!,
                content = list,
                receiveId = receiveId!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionMsg?> {

            return arrayOfNulls(size)

        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionMsg> = Creator()
    }
}
