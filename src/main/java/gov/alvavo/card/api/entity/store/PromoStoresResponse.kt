/*
 * Carries a single promoted store item along with the response's order columns, status, reason
 * text and host, and makes it Parcelable. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in exactly that order.
 */
package gov.alvavo.card.api.entity.store

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoStoresResponse (
    @SerializedName("data") val data: StoreDataItem = StoreDataItem(),
    @SerializedName("orderColumns") val orderColumns: List<String> = ArrayList(),
    @SerializedName("status") val status : Int = 0,
    @SerializedName("reasonPhrase") var reasonPhrase : String? = "",
    @SerializedName("host") val host : String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The item is written inline with no type marker, so reading must call
        // StoreDataItem.CREATOR directly at this same position.
        data.writeToParcel(parcel, flags)
        parcel.writeStringList(orderColumns)
        parcel.writeInt(status)
        parcel.writeString(reasonPhrase)
        parcel.writeString(host)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoStoresResponse> {
        override fun createFromParcel(parcel: Parcel): PromoStoresResponse {
            // createStringArrayList yields null only for a null list; orderColumns is non-null
            // when written, so the !! holds for parcels produced by writeToParcel.
            return PromoStoresResponse(
                StoreDataItem.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoStoresResponse?> {
            return arrayOfNulls(size)
        }
    }
}
