/*
 * Holds one button's type, value and optional icon style from JSON, and packs them into a Parcel
 * as three strings that createFromParcel reads back in the same order.
 */
package gov.alvavo.card.api.entity.news

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BtnData(
    @SerializedName("type")// button type
    val type: String,
    @SerializedName("value")// button value
    val data: String,

    @SerializedName("icon_style")// button icon style
    val btnImage: String? = null) : Parcelable {
    /**
     * Only the icon style may be null here; if a null type or value is read back, the !! in
     * createFromParcel throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(data)
        parcel.writeString(btnImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BtnData> {
        override fun createFromParcel(parcel: Parcel): BtnData {
            return BtnData(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<BtnData?> {
            return arrayOfNulls(size)
        }
    }

}
