/*
 * Carries a resident address split into four string parts, which Gson maps from JSON and Android
 * components pass around as a Parcelable. A parcel stores no field names, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StructuredResidentAddress(
        @SerializedName("district") var district: String,
        @SerializedName("village") var village: String,
        @SerializedName("neighbor") var neighbor: String,
        @SerializedName("streetDoorplate") var streetDoorplate: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order of these writes defines the parcel layout, and reading the parcel back depends on
     * it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(district)
        dest.writeString(village)
        dest.writeString(neighbor)
        dest.writeString(streetDoorplate)
    }

    class Creator : Parcelable.Creator<StructuredResidentAddress> {
        /**
         * The arguments are read by position in the order they were written. A null string in the
         * parcel throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = StructuredResidentAddress(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<StructuredResidentAddress>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StructuredResidentAddress> = Creator()
    }
}
