/*
 * Combines an IntBox with host and path strings. They are written as nested parcelable field 1
 * followed by string fields 2 and 3, and equals and hashCode cover all three.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class LinkedRecord extends AbstractParcelable {
    public IntBox wrapper;
    public String host;
    public String path;
    public static final Parcelable.Creator<LinkedRecord> CREATOR = new ParcelCreator(23);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkedRecord)) {
            return false;
        }
        LinkedRecord linkedRecord = (LinkedRecord) obj;
        return Checks.areEqual(wrapper, linkedRecord.wrapper) && Checks.areEqual(host, linkedRecord.host) && Checks.areEqual(path, linkedRecord.path);
    }

    @Override
    public final int hashCode() {
        // The wrapper's own hashCode is folded in, so a non-null IntBox adds 31 + amount and a
        // null one adds 0.
        return Arrays.hashCode(new Object[]{wrapper, host, path});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The flags i go to the nested IntBox write unchanged.
        ParcelWriter.writeParcelable(parcel, 1, wrapper, i);
        ParcelWriter.writeString(parcel, host, 2);
        ParcelWriter.writeString(parcel, path, 3);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
