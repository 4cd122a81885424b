/*
 * Holds a code and name pair from JSON, each defaulting to empty. It is Parcelable, and both
 * strings are written and read in the same order.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CityZoneData(@SerializedName(value = "code") val code: String = "",
                        @SerializedName(value = "name") val name: String = ""
                          ) : Parcelable {
    /**
     * Reads code before name, matching writeToParcel. The !! throws if either string read back is
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityZoneData> {
        override fun createFromParcel(parcel: Parcel): CityZoneData {
            return CityZoneData(parcel)
        }

        override fun newArray(size: Int): Array<CityZoneData?> {
            return arrayOfNulls(size)
        }
    }

}
