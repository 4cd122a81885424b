/*
 * Combines an int level with a NestedInfo and a LinkedRecord. They are written as int field 1 and
 * nested parcelable fields 2 and 3. equals and hashCode cover the same three values, so the nested
 * records' hashes feed into this one.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class NestedRecord extends AbstractParcelable {
    public int level;
    public NestedInfo info;
    public LinkedRecord detail;
    public static final Parcelable.Creator<NestedRecord> CREATOR = new ParcelCreator(22);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NestedRecord)) {
            return false;
        }
        NestedRecord nestedRecord = (NestedRecord) obj;
        return Checks.areEqual(level, nestedRecord.level) && Checks.areEqual(info, nestedRecord.info) && Checks.areEqual(detail, nestedRecord.detail);
    }

    @Override
    public final int hashCode() {
        // With level 2 and both nested fields null, the result is ((31 + 2) * 31 + 0) * 31 + 0 =
        // 31713.
        return Arrays.hashCode(new Object[]{Integer.valueOf(level), info, detail});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(level);
        // The caller's flags i are forwarded to both nested writes.
        ParcelWriter.writeParcelable(parcel, 2, info, i);
        ParcelWriter.writeParcelable(parcel, 3, detail, i);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
