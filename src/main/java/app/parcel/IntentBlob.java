/*
 * Writes a status int, a PendingIntent and an array of byte arrays as one safe-parcel object, each
 * under a fixed field id; reading back is left to CREATOR, a ParcelCreator given 5.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.app.PendingIntent;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentBlob extends AbstractParcelable {
    public int code;
    public PendingIntent intent;
    public byte[][] payloads;
    public static final Parcelable.Creator<IntentBlob> CREATOR = new ParcelCreator(5);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, code);
        // With writeNull false, a null intent or payloads writes no field at all, while code is
        // always written, even at 0.
        SafeParcelWriter.writeParcelable(dest, 2, intent, flags, false);
        SafeParcelWriter.writeByteArrayArray(dest, 4, payloads, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
