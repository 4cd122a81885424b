/*
 * Writes a key string, a long timestamp and a value string as safe-parcel fields 1, 2 and 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimedString extends AbstractParcelable {
    public String key;
    public long timestamp;
    public String value;
    public static final Parcelable.Creator<TimedString> CREATOR = new ParcelCreator(26);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, key, false);
        // timestamp is always written, even at 0, while a null key or value leaves its own field
        // out.
        SafeParcelWriter.writeLong(dest, 2, timestamp);
        SafeParcelWriter.writeString(dest, 3, value, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
