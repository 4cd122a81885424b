package gov.alvavo.card.api.entity.store

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import gov.alvavo.card.api.entity.coupon.PromoCategory

data class StoreDetailsItem(
    @b_2("ycoordinate") val ycoordinate: String = "",
    @b_2("code") val code: String = "",
    @b_2("address") val address: String = "",
    @b_2("name") val name: String = "",
    @b_2("id") val id: String = "",
    @b_2("city") val city: String = "",
    @b_2("district") val district: String = "",
    @b_2("xcoordinate") val xcoordinate: String = "",
    @b_2("couponCount") val couponCount: Int = 0,
    @b_2("categories") val categories: List<PromoCategory>,
    @b_2("promotionCount") val promotionCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads back in exactly this sequence,
     * so adding or reordering a field needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(ycoordinate)
        parcel.writeString(code)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(xcoordinate)
        parcel.writeInt(couponCount)
        // Categories are written with their count first
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, p1) }
        parcel.writeInt(promotionCount)

    }

    class Creator : Parcelable.Creator<StoreDetailsItem> {
        override fun createFromParcel(parcel: Parcel): StoreDetailsItem = with(parcel) {
             // Arguments are positional and must follow writeToParcel's order; the !! holds
             // because only non-null strings are ever written.
             StoreDetailsItem(
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readString()!!,
                 readInt(),
                 mutableListOf<PromoCategory>().apply {
                     // A written count of 0 yields an empty list rather than null.
                     repeat(readInt()) { add(PromoCategory.CREATOR.createFromParcel(parcel)) }
                 },
                 readInt()
             )
        }

        override fun newArray(size: Int): Array<StoreDetailsItem?> {
             return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetailsItem> = Creator()
    }
}
