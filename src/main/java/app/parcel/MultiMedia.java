/*
 * Writes an array of ImageHolder, two bitmaps and an array of MediaEntry as safe-parcel fields 1
 * to 4, leaving out any that is null.
 */
package app.parcel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MultiMedia extends AbstractParcelable {
    public ImageHolder[] holders;
    public Bitmap bitmap;
    public Bitmap bitmap1;
    public MediaEntry[] entries;
    public static final Parcelable.Creator<MultiMedia> CREATOR = new ParcelCreator(8);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Each element writes itself through its own writeToParcel, so every MediaEntry adds only
        // an empty object to field 4.
        SafeParcelWriter.writeTypedArray(dest, 1, holders, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, bitmap, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, bitmap1, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 4, entries, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
