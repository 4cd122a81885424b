/*
 * A safe-parcel record with a single boolean, written under field id 1 and read back by the shared
 * creator numbered 28.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BoolBox extends AbstractParcelable {
    public boolean value;
    public static final Parcelable.Creator<BoolBox> CREATOR = new ParcelCreator(28);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // A boolean field is always written, false included, unlike the nullable fields.
        SafeParcelWriter.writeBoolean(dest, 1, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
