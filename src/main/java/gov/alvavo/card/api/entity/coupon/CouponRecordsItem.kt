/*
 * Holds one coupon record that Gson fills from the JSON keys named in each @SerializedName, and
 * lets it pass between Android components through a Parcel. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order with the same types, and CREATOR
 * rebuilds each instance through that constructor.
 */
package gov.alvavo.card.api.entity.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponRecordsItem(@SerializedName("codeType")
                              var codeType: String = "",
                             @SerializedName("createTime")
                              var createTime: Long = 0,
                             @SerializedName("convertStartTime")
                              var convertStartTime: Long = 0,
                             @SerializedName("id")
                              var id: String = "",
                             @SerializedName("couponId")
                              var couponId: String = "",
                             @SerializedName("userId")
                              var userId: String = "",
                             @SerializedName("convertEndTime")
                              var convertEndTime: Long = 0,
                             @SerializedName("status")
                              var status: String = "",
                             @SerializedName("lastUpdateTime")
                              var lastUpdateTime: Long = 0,
                             @SerializedName("amount")
                              var amount: Int = -1,
                             @SerializedName("type")
                              var type : Int = -1,
                             @SerializedName("shortdescription")
                              var shortdescription: String = "",
                             @SerializedName("storeFullName")
                              val storeFullName: String? = null) : Parcelable {
    // Reads the fields in exactly the order writeToParcel writes them, since a Parcel has no field
    // names and one misplaced read shifts every later value. Each string but the last is read with
    // !!, so a null there throws NullPointerException, while storeFullName may come back null.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(codeType)
            writeLong(createTime)
            writeLong(convertStartTime)
            writeString(id)
            writeString(couponId)
            writeString(userId)
            writeLong(convertEndTime)
            writeString(status)
            writeLong(lastUpdateTime)
            // Written as ints, so the -1 defaults for amount and type survive the round trip
            // unchanged.
            writeInt(amount)
            writeInt(type)
            writeString(shortdescription)
            writeString(storeFullName)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR because Parcelable looks up a static creator by that name, and newArray
    // returns an array of the given size filled with nulls.
    companion object CREATOR : Parcelable.Creator<CouponRecordsItem> {
        override fun createFromParcel(parcel: Parcel): CouponRecordsItem {
            return CouponRecordsItem(parcel)
        }

        override fun newArray(size: Int): Array<CouponRecordsItem?> {
            return arrayOfNulls(size)
        }
    }

}
