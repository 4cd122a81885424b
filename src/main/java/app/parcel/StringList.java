/*
 * Wraps a String array written as field 1 of a record header. Equality and hashing compare the
 * elements, so arrays holding the same strings in the same order match.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class StringList extends AbstractParcelable {
    public String[] names;
    public static final Parcelable.Creator<StringList> CREATOR = new ParcelCreator(25);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringList)) {
            return false;
        }
        StringList stringList = (StringList) obj;
        return Arrays.equals(names, stringList.names);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(names))});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        String[] strArr = names;
        // A null array writes no field 1 at all, which leaves an empty record. An empty array
        // still writes the field, with no elements.
        if (strArr != null) {
            int beginObjectHeader2 = ParcelWriter.beginObjectHeader(parcel, 1);
            parcel.writeStringArray(strArr);
            // The inner header is closed here, before the outer one below, so the two stay nested.
            ParcelWriter.finishObjectHeader(parcel, beginObjectHeader2);
        }
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
