/*
 * A safe-parcel record of a flag and a byte array, read back by the shared creator numbered 29.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DefaultHolder extends AbstractParcelable {
    public boolean flag;
    public byte[] data;
    public static final Parcelable.Creator<DefaultHolder> CREATOR = new ParcelCreator(29);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, flag);
        // A null array writes no field while the flag is always written, so in that case a reader
        // sees only field 1.
        SafeParcelWriter.writeByteArray(dest, 2, data, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
