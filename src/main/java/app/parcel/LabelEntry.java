/*
 * Pairs an int code with a label string, written as fields 1 and 2 of a record header. equals and
 * hashCode both read exactly these two fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class LabelEntry extends AbstractParcelable {
    public int code;
    public String label;
    public static final Parcelable.Creator<LabelEntry> CREATOR = new ParcelCreator(18);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelEntry)) {
            return false;
        }
        LabelEntry labelEntry = (LabelEntry) obj;
        return Checks.areEqual(code, labelEntry.code) && Checks.areEqual(label, labelEntry.label);
    }

    @Override
    public final int hashCode() {
        // For code 0 and a null label the result is (31 + 0) * 31 + 0 = 961. A non-null label adds
        // its String hash.
        return Arrays.hashCode(new Object[]{code, label});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(code);
        // Strings pass their field id as the last argument, unlike the separate field-header call
        // that comes before writeInt.
        ParcelWriter.writeString(parcel, label, 2);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
