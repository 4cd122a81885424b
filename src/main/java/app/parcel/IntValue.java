/*
 * Carries one int, written as field 1 between an opened and a closed record header. Equality and
 * hashing rest on that int alone.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class IntValue extends AbstractParcelable {
    public int value;
    public static final Parcelable.Creator<IntValue> CREATOR = new ParcelCreator(15);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntValue)) {
            return false;
        }
        IntValue intValue = (IntValue) obj;
        return Checks.areEqual(value, intValue.value);
    }

    @Override
    public final int hashCode() {
        // The result is 31 + value, so value 0 hashes to 31 and value -31 hashes to 0.
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // This is the only field written before the header is closed.
        parcel.writeInt(value);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
