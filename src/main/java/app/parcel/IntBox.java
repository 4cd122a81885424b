/*
 * Wraps a single int, written as field 1 inside a record header. equals compares that int and
 * hashCode is derived from it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class IntBox extends AbstractParcelable {
    public int amount;
    public static final Parcelable.Creator<IntBox> CREATOR = new ParcelCreator(24);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntBox)) {
            return false;
        }
        IntBox intBox = (IntBox) obj;
        return Checks.areEqual(amount, intBox.amount);
    }

    @Override
    public final int hashCode() {
        // Boxes amount into a one-element array, giving 31 + amount. For example, amount 5 hashes
        // to 36, and large values wrap on int overflow.
        return Arrays.hashCode(new Object[]{amount});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be handed to finishObjectHeader after the last field is
        // written.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(amount);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
