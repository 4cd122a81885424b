/*
 * Wraps one promo category id that Gson reads from the "id" key, and writes it to a Parcel and
 * reads it back as a single string through CREATOR.
 */
package gov.alvavo.card.api.entity.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoCategory(
    @SerializedName("id")
    val id: String
) : Parcelable {
    /**
     * Uses !! on the read, so a null string in the Parcel throws here instead of producing a
     * category with a null id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCategory> {
        override fun createFromParcel(parcel: Parcel): PromoCategory {
            return PromoCategory(parcel)
        }

        override fun newArray(size: Int): Array<PromoCategory?> {
            return arrayOfNulls(size)
        }
    }


}
