/*
 * Record of an int, a name string, a boolean flag and a url string, written as fields 1 to 4 in
 * declaration order between a record header that is opened and then closed on the same parcel.
 * equals and hashCode are both built from these same four fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class FlagRecord extends AbstractParcelable {
    public int size;
    public String name;
    public boolean active;
    public String url;
    /**
     * Unlike the sibling records, this creator is a MultiParcelCreator assigned through the raw
     * Parcelable.Creator type, so the compiler does not check that it produces FlagRecord.
     */
    public static final Parcelable.Creator<FlagRecord> CREATOR = (Parcelable.Creator) new MultiParcelCreator(2);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagRecord)) {
            return false;
        }
        FlagRecord flagRecord = (FlagRecord) obj;
        return Checks.areEqual(size, flagRecord.size) && Checks.areEqual(name, flagRecord.name) && Checks.areEqual(active, flagRecord.active) && Checks.areEqual(url, flagRecord.url);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{size, name, active, url});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(size);
        ParcelWriter.writeString(parcel, name, 2);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(active ? 1 : 0);
        ParcelWriter.writeString(parcel, url, 4);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
