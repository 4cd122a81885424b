package app.formdata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

data class PromotionData(
    val iconUrl: String?,
    val bannerImage: String,
    val title: String,
    val description: String?,
    val couponId: String,
    val amount: String,
    val expiredTime: Long,
    val lastUpdateTime: Long,
    val categoryId: String,
    val usedStore: String?,
    val tag: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order with no markers, so reading must follow the same
     * order. writeString accepts null, which covers the nullable fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(bannerImage)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(couponId)
        dest.writeString(amount)
        dest.writeLong(expiredTime)
        dest.writeLong(lastUpdateTime)
        dest.writeString(categoryId)
        dest.writeString(usedStore)
        dest.writeString(tag)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = MultiParcelCreator(17) as Parcelable.Creator<PromotionData>
    }
    val name: String get() = title
    val price: String get() = amount
    val imageUrl: String get() = bannerImage
    val promotionId: String get() = couponId
    /** The list row shows the id from index 24 on, as the details screen does with couponId. */
    val dateRange: String get() = couponId
    /** The row's note in brackets, as the details screen shows the tag. */
    val remark: String? get() = tag
}
