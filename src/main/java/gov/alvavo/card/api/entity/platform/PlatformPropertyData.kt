/*
 * Carries a name, property, deptno and masterno record that Gson reads from JSON and that is
 * copied between Android components as a Parcel. All four fields are strings written and read in
 * declaration order, so reordering only one side would silently swap values rather than fail.
 */
package gov.alvavo.card.api.entity.platform

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give Gson a no-argument constructor, so keys missing from the JSON
 * stay as empty strings.
 */
data class PlatformPropertyData(@SerializedName("name") val name: String = "",
                                @SerializedName("property") val property: String = "",
                                @SerializedName("deptno") val deptno: String = "",
                                @SerializedName("masterno") val masterno: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(property)
        parcel.writeString(deptno)
        parcel.writeString(masterno)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlatformPropertyData> {
        override fun createFromParcel(parcel: Parcel): PlatformPropertyData {
            return PlatformPropertyData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlatformPropertyData?> {
            return arrayOfNulls(size)
        }
    }
}
