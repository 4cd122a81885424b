/*
 * Pairs a LabelEntry with a Bitmap and writes both as nested parcelable fields 1 and 2. Equality
 * and hashing are taken over those same two fields.
 */
package app.parcel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class ImageEntry extends AbstractParcelable {
    public LabelEntry entry;
    public Bitmap image;
    public static final Parcelable.Creator<ImageEntry> CREATOR = new ParcelCreator(17);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageEntry)) {
            return false;
        }
        ImageEntry imageEntry = (ImageEntry) obj;
        return Checks.areEqual(entry, imageEntry.entry) && Checks.areEqual(image, imageEntry.image);
    }

    @Override
    public final int hashCode() {
        // Each non-null element's own hashCode is folded in, so the entry adds LabelEntry's
        // value-based hash and a null field adds 0.
        return Arrays.hashCode(new Object[]{entry, image});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The caller's flags i are passed on unchanged to both nested writes.
        ParcelWriter.writeParcelable(parcel, 1, entry, i);
        ParcelWriter.writeParcelable(parcel, 2, image, i);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
