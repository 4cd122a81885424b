/*
 * Writes two strings as safe-parcel fields 1 and 2. A null string is left out rather than written
 * as null, so a reader finds that field absent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NestedInfo extends AbstractParcelable {
    public String first;
    public String second;
    public static final Parcelable.Creator<NestedInfo> CREATOR = new ParcelCreator(10);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position lets finishObjectHeader backfill the object's length.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, first, false);
        SafeParcelWriter.writeString(dest, 2, second, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
