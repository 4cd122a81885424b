// Stand-in: a Google Play services record (its safe-parcel layout), read by ParcelCreator kind 27.
package app.connection

import android.os.Parcel
import app.parcel.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import android.accounts.Account
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
/**
 * Fields are written under ids 1 to 4 in constructor order. A reader keys on these ids, so
 * renumbering a field makes the reader miss it.
 */
class AccountRequest(@JvmField val version: Int, @JvmField val account: Account?, @JvmField val sessionId: Int, @JvmField val signInAccount: GoogleSignInAccount?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The returned position lets finishObjectHeader fill in the object's length, so every
        // field write must come between the two calls.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, version)
        // With writeNull false, a null account writes no field at all rather than an empty one.
        SafeParcelWriter.writeParcelable(parcel, 2, account, flags, false)
        SafeParcelWriter.writeInt(parcel, 3, sessionId)
        SafeParcelWriter.writeParcelable(parcel, 4, signInAccount, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator(27) as android.os.Parcelable.Creator<AccountRequest>
    }
}
