/*
 * Wraps a grant_token string for Gson parsing and parcel transfer, writing and reading its single
 * string field.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * grant_token
 */
data class GrantToken
(
    /**
     * grant_token
     */
    @SerializedName("grant_token")
    val grantToken: String = ""

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grantToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GrantToken> {
        override fun createFromParcel(parcel: Parcel): GrantToken {
            // The non-null assertion holds because grantToken is a non-null String, so
            // writeToParcel never writes null. A parcel whose string here is null makes this
            // throw.
            return GrantToken(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GrantToken?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrantToken> = Creator()
    }


}
