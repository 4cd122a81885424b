// Stand-in for Play services' internal parcel helper: writes binders of interfaces and checks that a parcel was read to its end.
package binder;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    public static final int flag = 0;

    private ParcelUtils() {
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void enforceInterface(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
