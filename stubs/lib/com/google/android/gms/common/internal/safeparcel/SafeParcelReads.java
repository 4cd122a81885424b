// Stand-in: play-services' public SafeParcelReader under the obfuscated name the code imports; each member hands on to it.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

public final class SafeParcelReads {
    private SafeParcelReads() {}

    public static int C(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }
    public static void z(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }
    public static void k(Parcel parcel, int end) { SafeParcelReader.ensureAtEnd(parcel, end); }
    public static int u(Parcel parcel, int header) { return SafeParcelReader.readSize(parcel, header); }

    public static void D(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int s(Parcel parcel, int header) { return SafeParcelReader.readInt(parcel, header); }
    public static long t(Parcel parcel, int header) { return SafeParcelReader.readLong(parcel, header); }
    public static Float q(Parcel parcel, int header) { return SafeParcelReader.readFloatObject(parcel, header); }
    public static boolean n(Parcel parcel, int header) { return SafeParcelReader.readBoolean(parcel, header); }
    public static String h(Parcel parcel, int header) { return SafeParcelReader.createString(parcel, header); }
    public static byte[] e(Parcel parcel, int header) { return SafeParcelReader.createByteArray(parcel, header); }
    public static int[] f(Parcel parcel, int header) { return SafeParcelReader.createIntArray(parcel, header); }

    public static <T extends Parcelable> T g(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> T[] i(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> j(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
