/*
 * Holds an array of SubEntry and writes it as safe-parcel field 1. Each SubEntry writes an empty
 * object, so only the array's length and empty objects go out, and a null array writes nothing.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SubEntryHolder extends AbstractParcelable {
    public SubEntry[] entries;
    public static final Parcelable.Creator<SubEntryHolder> CREATOR = new ParcelCreator(7);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedArray(dest, 1, entries, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
