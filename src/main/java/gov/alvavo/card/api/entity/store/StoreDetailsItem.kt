/*
 * Holds store details that Gson fills from JSON by the SerializedName keys, and flattens them into
 * an Android Parcel so they can be passed between components. writeToParcel writes the fields in a
 * fixed order, and the nested Creator reads them back in exactly that order, so the two must
 * always change together.
 */
package gov.alvavo.card.api.entity.store

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import gov.alvavo.card.api.entity.coupon.PromoCategory

data class StoreDetailsItem(
    @SerializedName("ycoordinate") val ycoordinate: String = "",
    @SerializedName("code") val code: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("city") val city: String = "",
    @SerializedName("district") val district: String = "",
    @SerializedName("xcoordinate") val xcoordinate: String = "",
    @SerializedName("couponCount") val couponCount: Int = 0,
    @SerializedName("categories") val categories: List<PromoCategory>,
    @SerializedName("promotionCount") val promotionCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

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
        // Each category writes its own record, so reading back depends on PromoCategory.CREATOR
        // consuming exactly the bytes that PromoCategory's writeToParcel produced.
        categories.forEach { it.writeToParcel(parcel, p1) }
        parcel.writeInt(promotionCount)

    }

    class Creator : Parcelable.Creator<StoreDetailsItem> {
        override fun createFromParcel(parcel: Parcel): StoreDetailsItem = with(parcel) {
             // The arguments are positional and mirror the write order: eight strings, then
             // couponCount, categories and promotionCount; each readString()!! throws if that slot
             // holds a null string.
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
                     // The count that was written first sizes the loop; a count of 2 reads two
                     // category records, and promotionCount is read after them.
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
