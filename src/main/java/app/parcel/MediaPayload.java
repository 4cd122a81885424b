/*
 * Holds two strings, a boolean, a byte array and a count, written as fields 1 to 5 between a
 * record header pair. Field numbers follow the write order (title, subtitle, enabled, data,
 * count), not the order in which the fields are declared. equals and hashCode cover the same five
 * fields and compare data by its contents.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class MediaPayload extends AbstractParcelable {
    public boolean enabled;
    public byte[] data;
    public int count;
    public static final Parcelable.Creator<MediaPayload> CREATOR = new ParcelCreator(16);

    public String title;
    public String subtitle;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPayload)) {
            return false;
        }
        MediaPayload mediaPayload = (MediaPayload) obj;
        return Checks.areEqual(title, mediaPayload.title) && Checks.areEqual(subtitle, mediaPayload.subtitle) && Checks.areEqual(enabled, mediaPayload.enabled) && Arrays.equals(data, mediaPayload.data) && Checks.areEqual(count, mediaPayload.count);
    }

    @Override
    public final int hashCode() {
        // data is reduced to Arrays.hashCode first, so arrays with equal bytes hash alike and a
        // null array adds 0.
        return Arrays.hashCode(new Object[]{title, subtitle, enabled, Integer.valueOf(Arrays.hashCode(data)), count});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, title, 1);
        ParcelWriter.writeString(parcel, subtitle, 2);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        // enabled is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeByteArray(parcel, 4, data);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(count);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
