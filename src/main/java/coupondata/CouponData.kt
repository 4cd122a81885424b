package coupondata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem
import gov.alvavo.card.data.CouponType

/** A coupon as a screen shows it: its info, the list it was opened from and the user's record of it, if any. */
class CouponData(val info: CouponInfo, couponType: CouponType, @JvmField val item: CouponRecordsItem?) : Parcelable {
    @JvmField val coupon = info
    @JvmField var type = couponType
    var couponType: CouponType
        get() = type
        set(value) { type = value }
    @JvmField val record = item
    val couponInfo get() = info
    val couponRecord get() = item

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, flags)
        couponType.writeToParcel(dest, flags)
        if (item == null) dest.writeInt(0) else {
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(16) as Parcelable.Creator<CouponData>
    }
}
