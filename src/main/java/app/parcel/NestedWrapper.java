/*
 * Wraps one TimedStringList and writes it as safe-parcel field 1, nested as its own object with
 * its own header and length; a null list writes nothing.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NestedWrapper extends AbstractParcelable {
    public TimedStringList inner;
    public static final Parcelable.Creator<NestedWrapper> CREATOR = new ParcelCreator(6);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, inner, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
