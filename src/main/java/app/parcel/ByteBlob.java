/*
 * Holds one byte array and writes it as field 1 of a framed parcel record. Equality and hashing
 * compare the array's contents, not its identity, so two blobs with equal bytes match.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class ByteBlob extends AbstractParcelable {
    public byte[] payload;
    public static final Parcelable.Creator<ByteBlob> CREATOR = new ParcelCreator(20);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteBlob)) {
            return false;
        }
        ByteBlob byteBlob = (ByteBlob) obj;
        return Arrays.equals(this.payload, byteBlob.payload);
    }

    @Override
    public final int hashCode() {
        // The result is 31 + Arrays.hashCode(payload). A null payload gives 31, and an empty array
        // gives 31 + 1 = 32.
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(payload))});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeByteArray(parcel, 1, payload);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
