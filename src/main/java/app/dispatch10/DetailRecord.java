/*
 * Immutable record of thirty-one values in Play services' SafeParcel format. The constructor only
 * stores its arguments, and writeToParcel writes each value under a fixed numeric id inside an
 * object header. CREATOR, ParcelCreator kind 2, rebuilds the record from a parcel. Each field's
 * number is its parcel id, except items, which is written as id 23. Ids 1, 13, 17, 19, 20, 24 and
 * 33 are never written.
 */
package app.dispatch10;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcelbase.AbstractParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DetailRecord extends AbstractParcelable {
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final long field6;
    public final long field7;
    public final String field8;
    public final boolean field9;
    public final boolean field10;
    public final long field11;
    public final String field12;
    public final long field14;
    public final int field15;
    public final boolean field16;
    public final boolean field18;
    /**
     * Boxed so that null can be told apart from false; a null value is left out of the parcel.
     */
    public final Boolean field21;
    public final long field22;
    public final java.util.List<String> items;
    public final String field25;
    public final String field26;
    public final String field27;
    public final boolean field28;
    public final long field29;
    public final int field30;
    public final String field31;
    public final int field32;
    public final long field34;
    public final String field35;
    public final String field36;
    public final long field37;
    public final int field38;
    /**
     * Reading must use the same ids and types that writeToParcel writes; changing one side alone
     * makes the two disagree.
     */
    public static final Parcelable.Creator<DetailRecord> CREATOR = new ParcelCreator(2);

    /**
     * Parameters come in parcel id order and are stored as given, including the list reference,
     * with no checks.
     */
    public DetailRecord(String field2, String field3, String field4, String field5, long field6, long field7, String field8, boolean field9, boolean field10, long field11, String field12, long field14, int field15, boolean field16, boolean field18, Boolean field21, long field22, java.util.List<String> items, String field25, String field26, String field27, boolean field28, long field29, int field30, String field31, int field32, long field34, String field35, String field36, long field37, int field38) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field18 = field18;
        this.field21 = field21;
        this.field22 = field22;
        this.items = items;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
        this.field30 = field30;
        this.field31 = field31;
        this.field32 = field32;
        this.field34 = field34;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
        this.field38 = field38;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Starts a header whose length finishObjectHeader fills in, so a reader can jump to the
        // end of the object, past any ids it does not know.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false for writeNull means a null string is omitted entirely, so its id is simply
        // absent from the parcel.
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        // Long, boolean and int values are written every time, since primitives cannot be null.
        SafeParcelWriter.writeLong(dest, 6, field6);
        SafeParcelWriter.writeLong(dest, 7, field7);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.writeBoolean(dest, 9, field9);
        SafeParcelWriter.writeBoolean(dest, 10, field10);
        SafeParcelWriter.writeLong(dest, 11, field11);
        SafeParcelWriter.writeString(dest, 12, field12, false);
        SafeParcelWriter.writeLong(dest, 14, field14);
        SafeParcelWriter.writeInt(dest, 15, field15);
        SafeParcelWriter.writeBoolean(dest, 16, field16);
        SafeParcelWriter.writeBoolean(dest, 18, field18);
        // A null field21 is omitted, the same as a null string.
        SafeParcelWriter.writeBooleanObject(dest, 21, field21, false);
        SafeParcelWriter.writeLong(dest, 22, field22);
        // The string list goes under id 23, and a null list is omitted in the same way as the
        // strings.
        SafeParcelWriter.writeStringList(dest, 23, items, false);
        SafeParcelWriter.writeString(dest, 25, field25, false);
        SafeParcelWriter.writeString(dest, 26, field26, false);
        SafeParcelWriter.writeString(dest, 27, field27, false);
        SafeParcelWriter.writeBoolean(dest, 28, field28);
        SafeParcelWriter.writeLong(dest, 29, field29);
        SafeParcelWriter.writeInt(dest, 30, field30);
        SafeParcelWriter.writeString(dest, 31, field31, false);
        SafeParcelWriter.writeInt(dest, 32, field32);
        SafeParcelWriter.writeLong(dest, 34, field34);
        SafeParcelWriter.writeString(dest, 35, field35, false);
        SafeParcelWriter.writeString(dest, 36, field36, false);
        SafeParcelWriter.writeLong(dest, 37, field37);
        SafeParcelWriter.writeInt(dest, 38, field38);
        // This must come last: it writes into the header the number of bytes written since start.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
