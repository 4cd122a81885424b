/*
 * Groups coupon infos and coupon records that Gson decodes from one response, and passes both
 * through a Parcel as two lists, each prefixed with its length. writeToParcel hands each element
 * to that element's own writeToParcel, and the Parcel constructor reads them back through each
 * class's CREATOR in the same order.
 */
package gov.alvavo.card.api.entity.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CouponsDataItem(@SerializedName("couponInfos")
                            var couponInfo: List<CouponInfo> = mutableListOf(),
                           @SerializedName("couponRecords")
                            var couponRecords: MutableList<CouponRecordsItem> = mutableListOf()) : Parcelable {
    // Each list is stored as its size followed by its items
    constructor(parcel: Parcel) : this(
            MutableList(parcel.readInt()) { CouponInfo.CREATOR.createFromParcel(parcel) },
            MutableList(parcel.readInt()) { CouponRecordsItem.CREATOR.createFromParcel(parcel) }) {
    }

    /**
     * For 2 infos and 1 record this writes 2, info, info, 1, record. An empty list writes only 0,
     * so the constructor rebuilds it as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(couponInfo.size)
        couponInfo.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeInt(couponRecords.size)
        couponRecords.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required by Parcelable, and lets a list of these items be rebuilt from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CouponsDataItem> {
        override fun createFromParcel(parcel: Parcel): CouponsDataItem {
            return CouponsDataItem(parcel)
        }

        override fun newArray(size: Int): Array<CouponsDataItem?> {
            return arrayOfNulls(size)
        }
    }

}
