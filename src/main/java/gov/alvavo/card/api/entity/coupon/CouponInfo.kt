/*
 * Holds one coupon record that Gson fills from JSON using the SerializedName keys, and that
 * Android passes between components as a Parcelable. writeToParcel writes the 25 properties in a
 * fixed order. CREATOR.createFromParcel reads them back by position straight into the constructor,
 * so the two lists must stay in the same order with matching types. Times are stored as Long and
 * counts as Int.
 */
package gov.alvavo.card.api.entity.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can then start from these defaults and overwrite only the keys present in the JSON.
 * dollarAmountOff is the only var, and since data class equals and hashCode include it, changing
 * it changes both.
 */
data class CouponInfo(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("receiveType")
    val receiveType: Int = 0,
    @SerializedName("shortLink")
    val shortLink: String? = "",
    @SerializedName("shortdescription")
    val shortdescription: String = "",
    @SerializedName("codeType")
    val codeType: String = "",
    @SerializedName("tag")
    val tag: String = "",//優惠券標籤
    @SerializedName("usageAmount")
    val usageAmount: Int = 0,//可用次數
    @SerializedName("convertStartTime")
    val convertStartTime: Long = 0,//兌換開始時間
    @SerializedName("receiveStartTime")
    val receiveStartTime: Long = 0,//領取開始時間
    @SerializedName("description")
    val description: String = "",
    @SerializedName("showStartTime")
    val showStartTime: Long = 0,//顯示開始時間
    @SerializedName("convertEndTime")
    val convertEndTime: Long = 0,//兌換結束時間
    @SerializedName("userReceiveLimit")
    val userReceiveLimit: Int = 0,//領取數量
    @SerializedName("piece")
    val piece: Int = 0,
    @SerializedName("createTime")
    val createTime: Long = 0,//建立時間
    @SerializedName("receiveEndTime")
    val receiveEndTime: Long = 0,//領取結束時間
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("showEndTime")
    val showEndTime: Long = 0,//顯示結束時間
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("iconUrl")
    val iconUrl: String = "",
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long = 0,//最後更新時間
    @SerializedName("userQty")
    val userQty: Int = 0,
    @SerializedName("dollarAmountOff")
    var dollarAmountOff: Int = -1,//折抵金額
    @SerializedName("categoryId")
    val categoryId: Int = -1
) : Parcelable {
    // Returns 0 because no property holds a file descriptor.
    override fun describeContents() = 0

    // Each write's type must match the read at the same position in createFromParcel; for example,
    // swapping writeInt(piece) with writeLong(createTime) would misalign every value read after
    // them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.run {
            writeInt(type)
            writeInt(receiveType)
            // shortLink is the only nullable String; writeString accepts null here, and the
            // matching read keeps it without a non-null assertion.
            writeString(shortLink)
            writeString(shortdescription)
            writeString(codeType)
            writeString(tag)//優惠券標籤
            writeInt(usageAmount)//可用次數
            writeLong(convertStartTime)//兌換開始時間
            writeLong(receiveStartTime)//領取開始時間
            writeString(description)
            writeLong(showStartTime)//顯示開始時間
            writeLong(convertEndTime)//兌換結束時間
            writeInt(userReceiveLimit)//領取數量
            writeInt(piece)
            writeLong(createTime)//建立時間
            writeLong(receiveEndTime)//領取結束時間
            writeString(name)
            writeString(id)
            writeLong(showEndTime)//顯示結束時間
            writeString(imageUrl)
            writeString(iconUrl)
            writeLong(lastUpdateTime)//最後更新時間
            writeInt(userQty)
            writeInt(dollarAmountOff)//折抵金額
            writeInt(categoryId)
        }
    }

    // Naming the companion object CREATOR makes Kotlin emit the static CREATOR field that Android
    // looks up to rebuild a CouponInfo from a Parcel.
    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            // Arguments are positional and follow the declared constructor order; every String
            // read except the first (shortLink) is asserted non-null, so a null there throws a
            // NullPointerException.
            return CouponInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls<CouponInfo>(size)
        }

    }

}
