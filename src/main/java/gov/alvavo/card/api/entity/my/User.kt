/*
 * Models a user profile that Gson maps from JSON and Android components pass around as a
 * Parcelable. writeToParcel writes every field in a fixed sequence and adds int markers for the
 * boolean, the optional structured address and the address list. Creator.createFromParcel reads
 * the fields back in that same sequence. Adding, removing or reordering a field needs the same
 * change on both sides, or later reads land on the wrong values.
 */
package gov.alvavo.card.api.entity.my

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class User(
        @SerializedName("id") var id: String = "",
        @SerializedName("username") var username: String = "",
        @SerializedName("email") var email: String = "",
        @SerializedName("phoneNo") var phoneNo: String = "",
        @SerializedName("verifyLevel") var verifyLevel: String = "999",
        @SerializedName("idNo") var idNo: String = "",
        @SerializedName("account") var account: String = "",
        @SerializedName("realName") var realName: String = "",
        @SerializedName("citizen") var citizen: Boolean = false,
        @SerializedName("residentAddress") var residentAddress: String = "",
        @SerializedName("structuredResidentAddress") val structuredResidentAddress: StructuredResidentAddress?,
        @SerializedName("waitingVerifyLevel") var waitingVerifyLevel: String = "",
        @SerializedName("birthday") var birthday: String = "",
        @SerializedName("addresses") var addresses: List<Address> = ArrayList()
) : Parcelable {

    /**
     * Falls back to username when realName is null or empty. For example, a realName of "" with a
     * username of "amy" gives "amy".
     */
    val name: String
        get() = if (!TextUtils.isEmpty(realName)) realName else username

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(email)
        dest.writeString(phoneNo)
        dest.writeString(verifyLevel)
        dest.writeString(idNo)
        dest.writeString(account)
        dest.writeString(realName)
        // The boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (citizen) 1 else 0)
        dest.writeString(residentAddress)
        // A presence flag comes before the nested address: 1 followed by its four strings, or just
        // 0 when it is absent.
        structuredResidentAddress?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(waitingVerifyLevel)
        dest.writeString(birthday)
        // The count is written first so the reader knows how many Address records follow.
        dest.writeInt(addresses.size)
        addresses.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                when (parcel.readInt()) {
                    // A flag of 0 means no address was written, so nothing more is read for this
                    // field.
                    0 -> null
                    else -> StructuredResidentAddress.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<Address>().apply {
                    // Reads exactly as many Address records as the count says. A count of 0 gives
                    // an empty list.
                    repeat(parcel.readInt()) { add(Address.CREATOR.createFromParcel(parcel)) }
                })

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
