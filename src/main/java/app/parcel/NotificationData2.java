/*
 * Collects int flags, four strings, two bitmaps, a PendingIntent and an int number, and writes
 * them as parcel fields 1 to 9 inside one record header. equals and hashCode walk all nine fields
 * in declaration order, while the parcel numbering follows the write order. The two ints get
 * explicit field headers, the strings use writeString, and the bitmaps and intent use
 * writeParcelable.
 */
package app.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.Checks;
import app.dispatch10.ParcelCreator;
import app.parcelbase.AbstractParcelable;
import app.galnovik.model.ParcelWriter;

public final class NotificationData2 extends AbstractParcelable {
    public int flags;
    public String title;
    public Bitmap icon;
    public String text;
    public String subText;
    public String tag;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    public int number;
    public static final Parcelable.Creator<NotificationData2> CREATOR = new ParcelCreator(19);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationData2)) {
            return false;
        }
        NotificationData2 notificationData2 = (NotificationData2) obj;
        return Checks.areEqual(flags, notificationData2.flags) && Checks.areEqual(title, notificationData2.title) && Checks.areEqual(icon, notificationData2.icon) && Checks.areEqual(text, notificationData2.text) && Checks.areEqual(subText, notificationData2.subText) && Checks.areEqual(tag, notificationData2.tag) && Checks.areEqual(largeIcon, notificationData2.largeIcon) && Checks.areEqual(contentIntent, notificationData2.contentIntent) && Checks.areEqual(number, notificationData2.number);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{flags, title, icon, text, subText, tag, largeIcon, contentIntent, number});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(flags);
        ParcelWriter.writeString(parcel, title, 2);
        // icon is field 3 and largeIcon is field 6, and both bitmaps and contentIntent receive the
        // caller's flags i.
        ParcelWriter.writeParcelable(parcel, 3, icon, i);
        ParcelWriter.writeString(parcel, text, 4);
        ParcelWriter.writeString(parcel, subText, 5);
        ParcelWriter.writeParcelable(parcel, 6, largeIcon, i);
        ParcelWriter.writeParcelable(parcel, 7, contentIntent, i);
        // tag is declared before largeIcon but is written last among the strings as field 8, so
        // its field number does not follow declaration order.
        ParcelWriter.writeString(parcel, tag, 8);
        // number closes the record as field 9 with its own int field header.
        ParcelWriter.writeFieldHeader(parcel, 9, 4);
        parcel.writeInt(number);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
