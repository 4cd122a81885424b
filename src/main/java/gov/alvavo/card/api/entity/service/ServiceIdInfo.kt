/*
 * Wraps a service id read from JSON and makes it Parcelable.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceIdInfo(
    @SerializedName("id")
    val id: String
) : Parcelable {
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode, copy and
     * toString. writeToParcel does not write it either, so it is null after a parcel round trip.
     */
    var tpsServiceInfo: TPServiceInfo?  = null

    companion object CREATOR : Parcelable.Creator<ServiceIdInfo> {
        override fun createFromParcel(parcel: Parcel): ServiceIdInfo {
            return ServiceIdInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServiceIdInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}
