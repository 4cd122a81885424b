/*
 * Holds a client's id, image URL, name, approved scopes, an expiration value and an expired flag,
 * filled by Gson and parceled to pass between components. No constructor parameter has a default.
 * The writer and the reader both use the same order: four strings, a long, then the flag as an
 * int.
 */
package gov.alvavo.card.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThAuthData(
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("approveScopes")
        val approveScopes: String,
        @SerializedName("expiration")
        val expiration: Long,
        @SerializedName("isExpired")
        val isExpired: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeString(approveScopes)
        parcel.writeLong(expiration)
        // The stored flag is written and read back as given, and it is never recomputed from
        // expiration.
        parcel.writeInt(if (isExpired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThAuthData> {
        override fun createFromParcel(parcel: Parcel): ThAuthData {
            return ThAuthData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ThAuthData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThAuthData> = Creator()
    }
}
