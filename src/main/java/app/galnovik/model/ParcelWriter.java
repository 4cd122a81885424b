/*
 * Static helpers that mostly forward to SafeParcelWriter with the arguments reordered, so callers
 * can pass the value before the field id. A record starts with beginObjectHeader or beginHeader,
 * which return the position just after the header. Its fields are written next. Then that position
 * goes to finishObjectHeader or finishHeader, which both end the record the same way.
 */
package app.galnovik.model;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Writes objects in the safe-parcel layout: an object header, then each field under its id and size. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        // Puts 0xFFFF in the high 16 bits and id in the low 16, so id 20 becomes 0xFFFF0014,
        // followed by a placeholder int of 0.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // Size goes in the high 16 bits and id in the low 16: id 3 with size 4 gives 0x00040003,
        // so both must fit in 16 bits.
        parcel.writeInt((size << 16) | id);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    public static void writeString(Parcel parcel, String value, int id) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /**
     * Despite its name, this writes value as a string, just as writeString does.
     */
    public static void writeObject(Parcel parcel, String value, int id) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeByteArray(Parcel parcel, byte[] value, int id) {
        SafeParcelWriter.writeByteArray(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeStrongBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    /**
     * A null bundle yields null instead of being read.
     */
    public static Object getParcelable(String key, Bundle bundle) {
        return bundle == null ? null : bundle.getParcelable(key);
    }
    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        writeByteArray(parcel, value, id);
    }
    public static int beginHeader(Parcel parcel, int id) { return beginObjectHeader(parcel, id); }
}
