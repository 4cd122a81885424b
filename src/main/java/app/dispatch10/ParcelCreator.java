/*
 * Reads and allocates many parcelable record types through one Parcelable.Creator whose kind
 * field, fixed at construction, picks the branch that both createFromParcel and newArray take.
 * Kinds 0 to 28 each map to one type, and every other value maps to DefaultHolder. Each read
 * branch seeds locals with defaults, then loops over field headers while the parcel position is
 * below an end value, switching on the low 16 bits of each header int. After the loop it builds or
 * fills the result. writeRecordToParcel is the writing side for EventRecord and uses the same ids
 * 1 to 8 that kind 1 reads back.
 */
package app.dispatch10;

import android.accounts.Account;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.galnovik.model.ParcelWriter;
import app.parcel.AccountRecord;
import app.parcel.BoolBox;
import app.parcel.DefaultHolder;
import app.parcel.ByteBlob;
import app.parcel.FlagArray;
import app.parcel.FlagRecord;
import app.parcel.ImageEntries;
import app.parcel.ImageEntry;
import app.parcel.ImageHolder;
import app.parcel.IntBox;
import app.parcel.IntValue;
import app.parcel.IntentBlob;
import app.parcel.LabelEntry;
import app.parcel.LinkedRecord;
import app.parcel.MediaEntry;
import app.parcel.MediaPayload;
import app.parcel.MultiMedia;
import app.parcel.NestedInfo;
import app.parcel.NestedRecord;
import app.parcel.NestedWrapper;
import app.parcel.NotificationData2;
import app.parcel.NotificationHolder;
import app.parcel.RecordWithFlags;
import app.parcel.RichNotification;
import app.parcel.StringList;
import app.parcel.StringPair;
import app.parcel.SubEntry;
import app.parcel.SubEntryHolder;
import app.parcel.TimedString;
import app.parcel.TimedStringList;
import app.parcel.TripleString;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReads;

import java.util.ArrayList;

/**
 * One creator for many parcelable types; {@code kind} selects which type is read or allocated.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once per instance and read by both createFromParcel and newArray. A creator made with
     * kind 9 therefore reads FlagArray values and allocates FlagArray arrays. Values outside 0 to
     * 28, negative ones included, select DefaultHolder in both methods.
     */
    public final int kind;

    /**
     * Stores the selector with no range check. An out-of-range kind is not rejected here; it sends
     * every later call to the DefaultHolder branches.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }


    /**
     * Writes an EventRecord between beginHeader and finishHeader, passing the token from the first
     * call to the last. Field ids 1 to 8 are the ids the kind 1 branch of createFromParcel
     * switches on. That reader loops over whatever headers it finds, so it does not rely on this
     * ascending order.
     */
    public static void writeRecordToParcel(EventRecord record, Parcel dest) {
        // 20293 is the object header id
        int token = ParcelWriter.beginHeader(dest, 20293);
        // The last argument of writeHeader matches the byte size of the value written right after
        // it: 4 for the int and float, and 8 for each long and double.
        ParcelWriter.writeHeader(dest, 1, 4); dest.writeInt(record.code);
        // label, name and nickname go through writeObject with ids 2, 6 and 7. The kind 1 reader
        // takes those ids back as strings through SafeParcelReads.h.
        ParcelWriter.writeObject(dest, record.label, 2);
        // timestamp is a primitive long, so id 3 is written for every record. A parcel lacking id
        // 3 would read back 0.
        ParcelWriter.writeHeader(dest, 3, 8); dest.writeLong(record.timestamp);
        // Ids 4, 5 and 8 are written only when non-null. The reader starts those locals at null, so a
        // null value comes back as null without any marker value.
        Long extra = record.optionalLong;
        // With optionalLong 42 and ratio null, id 4 is written with its 8-byte long and id 5 is
        // skipped. The kind 1 reader then leaves ratio at its null start value.
        if (extra != null) {
            ParcelWriter.writeHeader(dest, 4, 8); dest.writeLong(extra);
        }
        Float ratio = record.ratio;
        // Unboxing happens only inside the null check, because writeFloat on a null Float would
        // throw NullPointerException.
        if (ratio != null) {
            ParcelWriter.writeHeader(dest, 5, 4); dest.writeFloat(ratio);
        }
        ParcelWriter.writeObject(dest, record.name, 6);
        ParcelWriter.writeObject(dest, record.nickname, 7);
        Double score = record.score;
        // The same guard keeps writeDouble from unboxing a null Double, which would throw
        // NullPointerException.
        if (score != null) {
            ParcelWriter.writeHeader(dest, 8, 8); dest.writeDouble(score);
        }
        // Runs after the last field write, so every field of the record is written between the
        // begin and finish calls.
        ParcelWriter.finishHeader(dest, token);
    }

    /**
     * Every branch follows one pattern. It takes end from SafeParcelReads.C, reads one header int
     * per field while dataPosition is below end, then calls SafeParcelReads.k with end before
     * returning. An id that appears twice is assigned twice, so the later value wins; an id that
     * never appears keeps its default. Example: a kind 18 parcel holding only id 2 gives a
     * LabelEntry with code 0.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        // Values 0 to 28 each have a branch. Anything else, negatives included, reads the
        // DefaultHolder layout with ids 1 and 2.
        switch (kind) {
            case 0: {
                // The loop compares the parcel position against this value, so reading stops once
                // the position reaches or passes it.
                int end = SafeParcelReads.C(source);
                ArrayList items = null;
                while (source.dataPosition() < end) {
                    // One header int precedes each field. It is passed whole to the reader
                    // methods, while the switch uses only part of it.
                    int p = source.readInt();
                    // Casting to char keeps the low 16 bits, so a header of 0x00080001 selects
                    // case 1. The upper 16 bits never affect which case runs.
                    switch ((char) p) {
                        case 1:
                            // Id 1 becomes an ArrayList whose elements are built with
                            // Item.CREATOR. If id 1 is absent, ItemList is constructed with null
                            // rather than an empty list.
                            items = SafeParcelReads.j(source, p, Item.CREATOR);
                            break;
                        default:
                            // Any id other than 1 is handed to SafeParcelReads.z together with its
                            // full header, so this branch never interprets it.
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                // ItemList is built only after the loop and the k call, so the constructor sees
                // the final value of items.
                return new ItemList(items);
            }
            case 1: {
                int end = SafeParcelReads.C(source);
                // code and timestamp are primitives seeded with 0. The optional Long, Float and
                // Double start as null, so a record written without ids 4, 5 or 8 reads back with
                // those still null.
                int code = 0;
                String label = null;
                long timestamp = 0;
                Long optionalLong = null;
                Float ratio = null;
                String name = null;
                String nickname = null;
                Double score = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            // Id 1 is read with SafeParcelReads.s into an int, pairing with the
                            // 4-byte int the writer puts under that id.
                            code = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            label = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            // Id 3 is read with SafeParcelReads.t into a long, pairing with the
                            // writer's 8-byte timestamp.
                            timestamp = SafeParcelReads.t(source, p);
                            break;
                        case 4: {
                            // When u returns 0, optionalLong is set to null explicitly. A zero
                            // here therefore clears even a value set by an earlier id 4 header.
                            int size = SafeParcelReads.u(source, p);
                            if (size != 0) {
                                SafeParcelReads.D(source, size, 8);
                                // D is called with size and 8, the byte width the writer uses for
                                // a long, before readLong takes the value.
                                optionalLong = source.readLong();
                            } else {
                                optionalLong = null;
                            }
                            break;
                        }
                        case 5:
                            // Id 5 comes back through SafeParcelReads.q into the nullable Float,
                            // so an absent id 5 leaves ratio null.
                            ratio = SafeParcelReads.q(source, p);
                            break;
                        case 6:
                            name = SafeParcelReads.h(source, p);
                            break;
                        case 7:
                            nickname = SafeParcelReads.h(source, p);
                            break;
                        case 8: {
                            int size = SafeParcelReads.u(source, p);
                            if (size != 0) {
                                SafeParcelReads.D(source, size, 8);
                                // Same shape as id 4, with readDouble taking the 8-byte value the
                                // writer's id 8 header is written for.
                                score = source.readDouble();
                            } else {
                                score = null;
                            }
                            break;
                        }
                        default:
                            // The writer emits only ids 1 to 8, so id 0 and any id above 8 land
                            // here.
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                // Arguments follow field ids 1 to 8, the same order writeRecordToParcel writes
                // them.
                return new EventRecord(code, label, timestamp, optionalLong, ratio, name, nickname, score);
            }
            case 2: {
                // This layout has no id 1, 13, 17, 19, 20, 24 or 33. Those ids, and any above 38,
                // fall to the default case.
                int end = SafeParcelReads.C(source);
                // locals are named after the parcel field id they are read from
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                long field6 = 0;
                long field7 = 0;
                String field8 = null;
                // field9 and field16 start true, unlike the other booleans, so a parcel lacking id
                // 9 or id 16 yields true for that field.
                boolean field9 = true;
                boolean field10 = false;
                // When id 11 is missing, field11 keeps -2147483648, the smallest int value held as
                // a long, rather than 0.
                long field11 = -2147483648L;
                String field12 = null;
                long field14 = 0;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                // field21 is a nullable Boolean, so an absent id 21 stays distinct from false.
                Boolean field21 = null;
                long field22 = 0;
                ArrayList<String> items = null;
                // field25, field26, field31 and field36 default to the empty string, while the
                // other String locals default to null. A missing id therefore reads back as "" or
                // as null depending on the field.
                String field25 = "";
                String field26 = "";
                String field27 = null;
                boolean field28 = false;
                long field29 = 0;
                // field30 keeps 100 when id 30 never appears.
                int field30 = 100;
                String field31 = "";
                int field32 = 0;
                long field34 = 0;
                String field35 = null;
                String field36 = "";
                long field37 = 0;
                int field38 = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 2:
                            field2 = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            field3 = SafeParcelReads.h(source, p);
                            break;
                        case 4:
                            field4 = SafeParcelReads.h(source, p);
                            break;
                        case 5:
                            field5 = SafeParcelReads.h(source, p);
                            break;
                        case 6:
                            field6 = SafeParcelReads.t(source, p);
                            break;
                        case 7:
                            field7 = SafeParcelReads.t(source, p);
                            break;
                        case 8:
                            field8 = SafeParcelReads.h(source, p);
                            break;
                        case 9:
                            field9 = SafeParcelReads.n(source, p);
                            break;
                        case 10:
                            field10 = SafeParcelReads.n(source, p);
                            break;
                        case 11:
                            field11 = SafeParcelReads.t(source, p);
                            break;
                        case 12:
                            field12 = SafeParcelReads.h(source, p);
                            break;
                        case 14:
                            field14 = SafeParcelReads.t(source, p);
                            break;
                        case 15:
                            field15 = SafeParcelReads.s(source, p);
                            break;
                        case 16:
                            field16 = SafeParcelReads.n(source, p);
                            break;
                        case 18:
                            field18 = SafeParcelReads.n(source, p);
                            break;
                        case 21: {
                            // A zero from u resets field21 to null, which also clears a value set
                            // by an earlier id 21 header.
                            int size = SafeParcelReads.u(source, p);
                            if (size != 0) {
                                SafeParcelReads.D(source, size, 4);
                                // Any nonzero int becomes true, so a stored 1 or 5 both map to
                                // true and only 0 maps to false.
                                field21 = source.readInt() != 0;
                            } else {
                                field21 = null;
                            }
                            break;
                        }
                        case 22:
                            field22 = SafeParcelReads.t(source, p);
                            break;
                        case 23: {
                            int size = SafeParcelReads.u(source, p);
                            // skip records the position once u has returned. The next header is
                            // then found from skip plus size, no matter how many bytes
                            // createStringArrayList consumed.
                            int skip = source.dataPosition();
                            if (size != 0) {
                                items = source.createStringArrayList();
                                // Repositioning makes the field's size, not the list parser,
                                // decide where the next header starts. For a size of 40 at skip
                                // 100, the next header is read at position 140.
                                source.setDataPosition(skip + size);
                            } else {
                                items = null;
                            }
                            break;
                        }
                        case 25:
                            field25 = SafeParcelReads.h(source, p);
                            break;
                        case 26:
                            field26 = SafeParcelReads.h(source, p);
                            break;
                        case 27:
                            field27 = SafeParcelReads.h(source, p);
                            break;
                        case 28:
                            field28 = SafeParcelReads.n(source, p);
                            break;
                        case 29:
                            field29 = SafeParcelReads.t(source, p);
                            break;
                        case 30:
                            field30 = SafeParcelReads.s(source, p);
                            break;
                        case 31:
                            field31 = SafeParcelReads.h(source, p);
                            break;
                        case 32:
                            field32 = SafeParcelReads.s(source, p);
                            break;
                        case 34:
                            field34 = SafeParcelReads.t(source, p);
                            break;
                        case 35:
                            field35 = SafeParcelReads.h(source, p);
                            break;
                        case 36:
                            field36 = SafeParcelReads.h(source, p);
                            break;
                        case 37:
                            field37 = SafeParcelReads.t(source, p);
                            break;
                        case 38:
                            field38 = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                // Arguments run in ascending id order, with items in id 23's slot. Ids with no
                // local, such as 13 or 33, are not passed.
                return new DetailRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                        field12, field14, field15, field16, field18, field21, field22, items, field25, field26, field27,
                        field28, field29, field30, field31, field32, field34, field35, field36, field37, field38);
            }
            // ImageEntries is allocated before the loop, but its entries field is assigned only
            // after k, so it holds null when id 2 is absent. This layout uses no id 1.
            case 3: {
                int end = SafeParcelReads.C(source);
                ImageEntries result = new ImageEntries();
                ImageEntry[] entries = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 2:
                            entries = SafeParcelReads.i(source, p, ImageEntry.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.entries = entries;
                return result;
            }
            // NotificationHolder takes a NotificationData2 array from id 1 and an int from id 2.
            // The two are read independently, and count is never checked against the array length.
            case 4: {
                int end = SafeParcelReads.C(source);
                NotificationHolder result = new NotificationHolder();
                NotificationData2[] entries = null;
                int count = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            entries = SafeParcelReads.i(source, p, NotificationData2.CREATOR);
                            break;
                        case 2:
                            count = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                // Both fields are assigned after the loop, so they hold the last occurrence of ids
                // 1 and 2.
                result.notifications = entries;
                result.count = count;
                return result;
            }
            // IntentBlob reads code from id 1, a PendingIntent from id 2 and an array of byte
            // arrays from id 4. Id 3 is not handled and goes to the default case.
            case 5: {
                int end = SafeParcelReads.C(source);
                IntentBlob result = new IntentBlob();
                PendingIntent intent = null;
                byte[][] chunks = null;
                int code = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            code = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            intent = SafeParcelReads.g(source, p, PendingIntent.CREATOR);
                            break;
                        case 4: {
                            int size = SafeParcelReads.u(source, p);
                            int skip = source.dataPosition();
                            if (size != 0) {
                                // The first int of id 4 is the chunk count. A count of 0 gives an
                                // empty outer array rather than null, and a negative count makes
                                // new byte[count][] throw NegativeArraySizeException.
                                int count = source.readInt();
                                chunks = new byte[count][];
                                for (int i = 0; i < count; i++) {
                                    // Chunks are read with createByteArray in sequence, so
                                    // chunks[0] is the first array after the count.
                                    chunks[i] = source.createByteArray();
                                }
                                // As with the string lists, the next header is read at skip plus
                                // size, whatever position the chunk reads ended at.
                                source.setDataPosition(skip + size);
                            } else {
                                chunks = null;
                            }
                            break;
                        }
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.code = code;
                result.intent = intent;
                // chunks ends up in the field named payloads; the local and field names differ.
                result.payloads = chunks;
                return result;
            }
            // NestedWrapper holds one TimedStringList rebuilt with TimedStringList.CREATOR from id
            // 1. It stays null when id 1 is missing.
            case 6: {
                int end = SafeParcelReads.C(source);
                NestedWrapper result = new NestedWrapper();
                TimedStringList inner = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            inner = SafeParcelReads.g(source, p, TimedStringList.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.inner = inner;
                return result;
            }
            // SubEntryHolder has the same shape as kind 3, but it takes its SubEntry array from id
            // 1 rather than id 2.
            case 7: {
                int end = SafeParcelReads.C(source);
                SubEntryHolder result = new SubEntryHolder();
                SubEntry[] entries = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            entries = SafeParcelReads.i(source, p, SubEntry.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.entries = entries;
                return result;
            }
            // MultiMedia takes two typed arrays and two bitmaps. Ids 2 and 3 both hold Bitmaps and
            // are told apart only by their id.
            case 8: {
                int end = SafeParcelReads.C(source);
                MultiMedia result = new MultiMedia();
                ImageHolder[] holders = null;
                Bitmap bmp1 = null;
                Bitmap bmp2 = null;
                MediaEntry[] entries = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            holders = SafeParcelReads.i(source, p, ImageHolder.CREATOR);
                            break;
                        case 2:
                            bmp1 = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 3:
                            bmp2 = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 4:
                            entries = SafeParcelReads.i(source, p, MediaEntry.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.holders = holders;
                // bmp1 from id 2 goes to bitmap and bmp2 from id 3 goes to bitmap1. Swapping the
                // ids on the writing side would swap these fields.
                result.bitmap = bmp1;
                result.bitmap1 = bmp2;
                result.entries = entries;
                return result;
            }
            // FlagArray reads a boolean at id 1 and an int array at id 2. Both are assigned after
            // the loop, so the order the ids arrive in does not matter.
            case 9: {
                int end = SafeParcelReads.C(source);
                FlagArray result = new FlagArray();
                int[] values = null;
                boolean flag = false;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            flag = SafeParcelReads.n(source, p);
                            break;
                        case 2:
                            // The return value lands in an int[], and values stays null when id 2
                            // is absent.
                            values = SafeParcelReads.f(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.flag = flag;
                result.values = values;
                return result;
            }
            // NestedInfo stores two strings from ids 1 and 2. It is also the type kind 22 reads
            // through NestedInfo.CREATOR at its id 2.
            case 10: {
                int end = SafeParcelReads.C(source);
                NestedInfo result = new NestedInfo();
                String first = null;
                String second = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            first = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            second = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.first = first;
                result.second = second;
                return result;
            }
            // AccountRecord wraps one android.accounts.Account rebuilt with Account.CREATOR from
            // id 1. It stays null if id 1 is missing.
            case 11: {
                int end = SafeParcelReads.C(source);
                AccountRecord result = new AccountRecord();
                Account account = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            account = SafeParcelReads.g(source, p, Account.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.account = account;
                return result;
            }
            // TripleString takes ids 1, 2 and 3 as strings into first, second and third. Any other
            // id, id 0 included, goes to the default case.
            case 12: {
                int end = SafeParcelReads.C(source);
                TripleString result = new TripleString();
                String first = null;
                String second = null;
                String third = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            first = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            second = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            third = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.first = first;
                result.second = second;
                result.third = third;
                return result;
            }
            // RecordWithFlags shares ids 1 to 3 with TripleString and adds a FlagRecord under id
            // 4, rebuilt with FlagRecord.CREATOR.
            case 13: {
                int end = SafeParcelReads.C(source);
                RecordWithFlags result = new RecordWithFlags();
                String first = null;
                String second = null;
                String third = null;
                FlagRecord flagRecord = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            first = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            second = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            third = SafeParcelReads.h(source, p);
                            break;
                        case 4:
                            flagRecord = SafeParcelReads.g(source, p, FlagRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.first = first;
                result.second = second;
                result.third = third;
                result.flagRecord = flagRecord;
                return result;
            }
            // RichNotification is built through its constructor after the loop instead of by field
            // assignment. Every local is therefore passed, even one whose id never appeared.
            case 14: {
                int end = SafeParcelReads.C(source);
                String title = null;
                String text = null;
                String subText = null;
                Bitmap icon = null;
                String summary = null;
                PendingIntent contentIntent = null;
                String content = null;
                Bitmap largeIcon = null;
                // priority keeps 14343392, not 0, when id 10 is absent. A parcel that does carry
                // id 10 replaces it with the read int.
                int priority = 14343392;
                IntValue value = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            // Id 1 is read as IntValue, the type kind 15 reads. It becomes the
                            // first constructor argument, and ids 2 to 10 follow in order.
                            value = SafeParcelReads.g(source, p, IntValue.CREATOR);
                            break;
                        case 2:
                            title = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            text = SafeParcelReads.h(source, p);
                            break;
                        case 4:
                            subText = SafeParcelReads.h(source, p);
                            break;
                        case 5:
                            icon = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 6:
                            summary = SafeParcelReads.h(source, p);
                            break;
                        case 7:
                            contentIntent = SafeParcelReads.g(source, p, PendingIntent.CREATOR);
                            break;
                        case 8:
                            content = SafeParcelReads.h(source, p);
                            break;
                        case 9:
                            largeIcon = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 10:
                            priority = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                // Argument order is value from id 1, then title, text, subText, icon, summary,
                // contentIntent, content, largeIcon and priority for ids 2 to 10.
                return new RichNotification(value, title, text, subText, icon, summary, contentIntent, content, largeIcon, priority);
            }
            // IntValue holds one int from id 1, which is 0 when that id is absent.
            case 15: {
                int end = SafeParcelReads.C(source);
                IntValue result = new IntValue();
                int value = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            value = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.value = value;
                return result;
            }
            // MediaPayload reads title, subtitle, a boolean, a byte array and an int from ids 1 to
            // 5, in that id order.
            case 16: {
                int end = SafeParcelReads.C(source);
                MediaPayload result = new MediaPayload();
                String title = null;
                String subtitle = null;
                boolean visible = false;
                byte[] data = null;
                int total = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            title = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            subtitle = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            visible = SafeParcelReads.n(source, p);
                            break;
                        case 4:
                            data = SafeParcelReads.e(source, p);
                            break;
                        case 5:
                            total = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.title = title;
                result.subtitle = subtitle;
                // visible is stored into enabled and total into count, so the locals and fields
                // use different names for the same values.
                result.enabled = visible;
                result.data = data;
                result.count = total;
                return result;
            }
            // ImageEntry pairs a LabelEntry from id 1, the type kind 18 reads, with a Bitmap from
            // id 2.
            case 17: {
                int end = SafeParcelReads.C(source);
                ImageEntry result = new ImageEntry();
                LabelEntry entry = null;
                Bitmap image = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            entry = SafeParcelReads.g(source, p, LabelEntry.CREATOR);
                            break;
                        case 2:
                            image = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.entry = entry;
                result.image = image;
                return result;
            }
            // LabelEntry takes an int at id 1 and a string at id 2. A parcel holding only id 2
            // with "x" gives code 0 and label "x".
            case 18: {
                int end = SafeParcelReads.C(source);
                LabelEntry result = new LabelEntry();
                int code = 0;
                String label = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            code = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            label = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.code = code;
                result.label = label;
                return result;
            }
            // NotificationData2 reads nine fields. Several locals are named differently from the
            // fields they fill, as the assignments after the loop show.
            case 19: {
                int end = SafeParcelReads.C(source);
                NotificationData2 result = new NotificationData2();
                int flags = 0;
                String title = null;
                Bitmap icon = null;
                String content = null;
                String summary = null;
                String category = null;
                Bitmap largeIcon = null;
                PendingIntent pendingIntent = null;
                int number = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            flags = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            title = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            icon = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 4:
                            content = SafeParcelReads.h(source, p);
                            break;
                        case 5:
                            summary = SafeParcelReads.h(source, p);
                            break;
                        case 6:
                            largeIcon = SafeParcelReads.g(source, p, Bitmap.CREATOR);
                            break;
                        case 7:
                            pendingIntent = SafeParcelReads.g(source, p, PendingIntent.CREATOR);
                            break;
                        case 8:
                            // Id 8 holds category, which is later stored into tag. It follows the
                            // id 7 PendingIntent in id order.
                            category = SafeParcelReads.h(source, p);
                            break;
                        case 9:
                            number = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.flags = flags;
                result.title = title;
                result.icon = icon;
                // content from id 4 goes to text, and summary from id 5 goes to subText.
                result.text = content;
                result.subText = summary;
                // category from id 8 ends up in tag.
                result.tag = category;
                result.largeIcon = largeIcon;
                result.contentIntent = pendingIntent;
                result.number = number;
                return result;
            }
            // ByteBlob stores the byte array from id 1. If id 1 is absent, payload stays null
            // rather than becoming an empty array.
            case 20: {
                int end = SafeParcelReads.C(source);
                ByteBlob result = new ByteBlob();
                byte[] payload = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            payload = SafeParcelReads.e(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.payload = payload;
                return result;
            }
            // StringPair has the same id layout as NestedInfo in kind 10 but yields a separate
            // type.
            case 21: {
                int end = SafeParcelReads.C(source);
                StringPair result = new StringPair();
                String first = null;
                String second = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            first = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            second = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.first = first;
                result.second = second;
                return result;
            }
            // NestedRecord nests the types of two other kinds: NestedInfo (kind 10) at id 2 and
            // LinkedRecord (kind 23) at id 3. Each is decoded by its own CREATOR, and level comes
            // from id 1.
            case 22: {
                int end = SafeParcelReads.C(source);
                NestedRecord result = new NestedRecord();
                int level = 0;
                NestedInfo info = null;
                LinkedRecord detail = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            level = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            info = SafeParcelReads.g(source, p, NestedInfo.CREATOR);
                            break;
                        case 3:
                            detail = SafeParcelReads.g(source, p, LinkedRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.level = level;
                result.info = info;
                result.detail = detail;
                return result;
            }
            // LinkedRecord reads an IntBox, the kind 24 type, at id 1 and two strings into host
            // and path at ids 2 and 3.
            case 23: {
                int end = SafeParcelReads.C(source);
                LinkedRecord result = new LinkedRecord();
                IntBox wrapper = null;
                String host = null;
                String path = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            wrapper = SafeParcelReads.g(source, p, IntBox.CREATOR);
                            break;
                        case 2:
                            host = SafeParcelReads.h(source, p);
                            break;
                        case 3:
                            path = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.wrapper = wrapper;
                result.host = host;
                result.path = path;
                return result;
            }
            // IntBox stores one int from id 1 in amount. Its id layout is the same as IntValue in
            // kind 15.
            case 24: {
                int end = SafeParcelReads.C(source);
                IntBox result = new IntBox();
                int amount = 0;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            amount = SafeParcelReads.s(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.amount = amount;
                return result;
            }
            // StringList reads a String array at id 1 with createStringArray. It uses the same
            // skip plus size repositioning as kind 2's id 23.
            case 25: {
                int end = SafeParcelReads.C(source);
                StringList result = new StringList();
                String[] names = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1: {
                            int size = SafeParcelReads.u(source, p);
                            int skip = source.dataPosition();
                            if (size != 0) {
                                names = source.createStringArray();
                                source.setDataPosition(skip + size);
                            } else {
                                // A zero from u leaves names null, and this also clears an array
                                // set by an earlier id 1 header.
                                names = null;
                            }
                            break;
                        }
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.names = names;
                return result;
            }
            // TimedString holds a key at id 1, a long at id 2 and a value at id 3. timestamp is 0
            // when id 2 is absent.
            case 26: {
                int end = SafeParcelReads.C(source);
                TimedString result = new TimedString();
                String key = null;
                long timestamp = 0;
                String value = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            key = SafeParcelReads.h(source, p);
                            break;
                        case 2:
                            timestamp = SafeParcelReads.t(source, p);
                            break;
                        case 3:
                            value = SafeParcelReads.h(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.key = key;
                result.timestamp = timestamp;
                result.value = value;
                return result;
            }
            // TimedStringList stores count from id 1 and TimedString items from id 2 separately.
            // Nothing here ties count to items.length.
            case 27: {
                int end = SafeParcelReads.C(source);
                TimedStringList result = new TimedStringList();
                int count = 0;
                TimedString[] items = null;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            count = SafeParcelReads.s(source, p);
                            break;
                        case 2:
                            items = SafeParcelReads.i(source, p, TimedString.CREATOR);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.count = count;
                result.items = items;
                return result;
            }
            // BoolBox stores one boolean from id 1 in value, which is false when that id is
            // absent.
            case 28: {
                int end = SafeParcelReads.C(source);
                BoolBox result = new BoolBox();
                boolean flag = false;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            flag = SafeParcelReads.n(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.value = flag;
                return result;
            }
            // Every kind outside 0 to 28 reads DefaultHolder: a boolean at id 1 and a byte array
            // at id 2. That matches FlagArray's layout except for the array element type.
            default: {
                int end = SafeParcelReads.C(source);
                DefaultHolder result = new DefaultHolder();
                byte[] data = null;
                boolean flag = false;
                while (source.dataPosition() < end) {
                    int p = source.readInt();
                    switch ((char) p) {
                        case 1:
                            flag = SafeParcelReads.n(source, p);
                            break;
                        case 2:
                            data = SafeParcelReads.e(source, p);
                            break;
                        default:
                            SafeParcelReads.z(source, p);
                            break;
                    }
                }
                SafeParcelReads.k(source, end);
                result.flag = flag;
                result.data = data;
                return result;
            }
        }
    }

    /**
     * Returns an array typed to the class createFromParcel builds for the same kind, so a kind 19
     * creator both decodes and allocates NotificationData2. Elements start null, and a negative
     * size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ItemList[size];
            case 1:
                return new EventRecord[size];
            case 2:
                return new DetailRecord[size];
            case 3:
                return new ImageEntries[size];
            case 4:
                return new NotificationHolder[size];
            case 5:
                return new IntentBlob[size];
            case 6:
                return new NestedWrapper[size];
            case 7:
                return new SubEntryHolder[size];
            case 8:
                return new MultiMedia[size];
            case 9:
                return new FlagArray[size];
            case 10:
                return new NestedInfo[size];
            case 11:
                return new AccountRecord[size];
            case 12:
                return new TripleString[size];
            case 13:
                return new RecordWithFlags[size];
            case 14:
                return new RichNotification[size];
            case 15:
                return new IntValue[size];
            case 16:
                return new MediaPayload[size];
            case 17:
                return new ImageEntry[size];
            case 18:
                return new LabelEntry[size];
            case 19:
                return new NotificationData2[size];
            case 20:
                return new ByteBlob[size];
            case 21:
                return new StringPair[size];
            case 22:
                return new NestedRecord[size];
            case 23:
                return new LinkedRecord[size];
            case 24:
                return new IntBox[size];
            case 25:
                return new StringList[size];
            case 26:
                return new TimedString[size];
            case 27:
                return new TimedStringList[size];
            case 28:
                return new BoolBox[size];
            // Matches the default branch of createFromParcel, so out-of-range kinds stay
            // consistent between reading and array allocation.
            default:
                return new DefaultHolder[size];
        }
    }
}
