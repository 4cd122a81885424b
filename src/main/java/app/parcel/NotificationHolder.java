/*
 * Writes an array of NotificationData2 as field 1 and an int count as field 2 in the safe-parcel
 * layout.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NotificationHolder extends AbstractParcelable {
    public NotificationData2[] notifications;
    public int count;
    public static final Parcelable.Creator<NotificationHolder> CREATOR = new ParcelCreator(4);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedArray(dest, 1, notifications, flags, false);
        // count is written as given and apart from the array: a null array is left out, but count
        // is still written.
        SafeParcelWriter.writeInt(dest, 2, count);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
