/*
 * Holds optional image strings for a service under the JSON keys icon_style1, icon_style2 and
 * background_style1, and can be passed between Android components as a Parcelable.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceImage(
    @SerializedName("icon_style1")
    val iconStyle1: String?,
    @SerializedName("icon_style2")
    val iconStyle2: String?,
    @SerializedName("background_style1")
    val backgroundStyle1: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServiceImage> {
        override fun createFromParcel(parcel: Parcel): ServiceImage {
            // All three fields are nullable here, so readString results are passed on without !!,
            // and a null written by writeToParcel comes back as null.
            return ServiceImage(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ServiceImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconStyle1)
        dest.writeString(iconStyle2)
        dest.writeString(backgroundStyle1)
    }
}
