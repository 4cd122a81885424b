/*
 * Writes three strings and a nested FlagRecord as safe-parcel fields 1 to 4, leaving out any
 * member that is null; reading back is left to CREATOR, a ParcelCreator given 13.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RecordWithFlags extends AbstractParcelable {
    public String first;
    public String second;
    public String third;
    public FlagRecord flagRecord;
    public static final Parcelable.Creator<RecordWithFlags> CREATOR = new ParcelCreator(13);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, first, false);
        SafeParcelWriter.writeString(dest, 2, second, false);
        SafeParcelWriter.writeString(dest, 3, third, false);
        // flagRecord is written through its own writeToParcel inside a header of its own, and
        // flags are passed on to it.
        SafeParcelWriter.writeParcelable(dest, 4, flagRecord, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
