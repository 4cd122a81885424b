/*
 * Carries a notification's content as an immutable value. The constructor sets all ten final
 * fields once, and writeToParcel writes them as safe-parcel fields 1 to 10 in constructor order.
 * Strings, bitmaps, the PendingIntent and the IntValue are nested or written only when non-null,
 * while priority is an int and is always written.
 */
package app.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RichNotification extends AbstractParcelable {
    public final IntValue value;
    public final String title;
    public final String text;
    public final String subText;
    public final Bitmap icon;
    public final String summary;
    public final PendingIntent contentIntent;
    public final String content;
    public final Bitmap largeIcon;
    public final int priority;
    public static final Parcelable.Creator<RichNotification> CREATOR = new ParcelCreator(14);

    /**
     * Arguments are stored as given, with no null checks or copies, so a caller that later changes
     * a passed Bitmap changes what gets written.
     */
    public RichNotification(IntValue value, String title, String text, String subText, Bitmap icon, String summary,
            PendingIntent contentIntent, String content, Bitmap largeIcon, int priority) {
        this.value = value;
        this.title = title;
        this.text = text;
        this.subText = subText;
        this.icon = icon;
        this.summary = summary;
        this.contentIntent = contentIntent;
        this.content = content;
        this.largeIcon = largeIcon;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // value is an IntValue, nested as its own object through its own writeToParcel.
        SafeParcelWriter.writeParcelable(dest, 1, value, flags, false);
        SafeParcelWriter.writeString(dest, 2, title, false);
        SafeParcelWriter.writeString(dest, 3, text, false);
        SafeParcelWriter.writeString(dest, 4, subText, false);
        SafeParcelWriter.writeParcelable(dest, 5, icon, flags, false);
        SafeParcelWriter.writeString(dest, 6, summary, false);
        SafeParcelWriter.writeParcelable(dest, 7, contentIntent, flags, false);
        SafeParcelWriter.writeString(dest, 8, content, false);
        SafeParcelWriter.writeParcelable(dest, 9, largeIcon, flags, false);
        // priority goes last as field 10 and is written even when 0.
        SafeParcelWriter.writeInt(dest, 10, priority);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
