/*
 * A safe-parcel record holding an array of ImageEntry parcels, read back by the shared creator
 * numbered 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ImageEntries extends AbstractParcelable {
    public ImageEntry[] entries;
    public static final Parcelable.Creator<ImageEntries> CREATOR = new ParcelCreator(3);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Only id 2 is written, so a null array leaves nothing but the header.
        SafeParcelWriter.writeTypedArray(dest, 2, entries, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
