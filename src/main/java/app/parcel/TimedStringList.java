/*
 * Writes an int count as field 1 and an array of TimedString as field 2, with each element nested
 * as its own safe-parcel object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimedStringList extends AbstractParcelable {
    public int count;
    public TimedString[] items;
    public static final Parcelable.Creator<TimedStringList> CREATOR = new ParcelCreator(27);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // count is written as set rather than taken from items, and it is written even when items
        // is null.
        SafeParcelWriter.writeInt(dest, 1, count);
        SafeParcelWriter.writeTypedArray(dest, 2, items, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
