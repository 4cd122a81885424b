/*
 * Carries a user's profile, account, token and optional phone number through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the four values in the same order, or
 * every field after the first mismatch is read back wrong.
 */
package app.register.user

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import gov.alvavo.card.api.entity.my.User

data class UserData(
    val user: User,
    val account: Account,
    @JvmField val token: String,
    val userPhone: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // User writes its own fields straight into the parcel instead of going through
        // writeParcelable, so it must be read back with User.CREATOR rather than readParcelable.
        user.writeToParcel(dest, flags)
        dest.writeParcelable(account, flags)
        dest.writeString(token)
        dest.writeString(userPhone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = object : Parcelable.Creator<UserData> {
            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls<UserData>(size)
            }

            override fun createFromParcel(source: Parcel): UserData {
                // The non-null asserts throw if the account or token comes back null; only
                // userPhone may be null.
                return UserData(
                    User.CREATOR.createFromParcel(source),
                    source.readParcelable(Account::class.java.classLoader)!!,
                    source.readString()!!,
                    source.readString()
                )
            }
        }
    }
    val birthday: String? get() = user.birthday
}
