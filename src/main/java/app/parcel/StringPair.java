/*
 * Holds two strings written as fields 1 and 2 between a record header pair. Equality and hashing
 * both use exactly these two strings.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class StringPair extends AbstractParcelable {
    public String first;
    public String second;
    public static final Parcelable.Creator<StringPair> CREATOR = new ParcelCreator(21);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair stringPair = (StringPair) obj;
        return Checks.areEqual(first, stringPair.first) && Checks.areEqual(second, stringPair.second);
    }

    @Override
    public final int hashCode() {
        // Two null strings give (31 + 0) * 31 + 0 = 961. Each non-null string adds its String hash
        // at its position.
        return Arrays.hashCode(new Object[]{first, second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field numbers follow the write order: first is field 1 and second is field 2.
        ParcelWriter.writeString(parcel, first, 1);
        ParcelWriter.writeString(parcel, second, 2);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
