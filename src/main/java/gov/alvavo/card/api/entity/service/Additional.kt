/*
 * Holds a Gson-mapped setting with two int fields and an optional icon URL, and moves it through
 * an Android Parcel. The nested Creator reads the values back in the order writeToParcel writes
 * them, and CREATOR exposes that Creator as the static field the Parcelable contract looks up.
 */
package gov.alvavo.card.api.entity.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Additional(
    @SerializedName("userRemovableEnabled")
    val userRemovableEnabled: Int,
    @SerializedName("displayType")
    val displayType: Int,
    @SerializedName("iconUrl")
    val iconUrl: String?
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values are positional with no keys, so swapping the two writeInt calls would silently swap
     * userRemovableEnabled and displayType on read, because both are plain Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userRemovableEnabled)
        dest.writeInt(displayType)
        dest.writeString(iconUrl)
    }

    class Creator : Parcelable.Creator<Additional> {
        override fun createFromParcel(parcel: Parcel): Additional {
            return Additional(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Additional?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Additional> = Creator()
    }
}
