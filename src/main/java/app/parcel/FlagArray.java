/*
 * A safe-parcel record of a flag and an int array, read back by the shared creator numbered 9.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagArray extends AbstractParcelable {
    public boolean flag;
    public int[] values;
    public static final Parcelable.Creator<FlagArray> CREATOR = new ParcelCreator(9);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, flag);
        // The array goes out whole under id 2. A null array writes no field, and an empty one
        // writes a zero-length field.
        SafeParcelWriter.writeIntArray(dest, 2, values, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
