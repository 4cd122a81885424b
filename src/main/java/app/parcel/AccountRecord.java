/*
 * A safe-parcel record carrying one Android account, read back by the shared creator numbered 11.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountRecord extends AbstractParcelable {
    public Account account;
    public static final Parcelable.Creator<AccountRecord> CREATOR = new ParcelCreator(11);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Field id 1. A null account writes no field, because writeNull is false.
        SafeParcelWriter.writeParcelable(dest, 1, account, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
