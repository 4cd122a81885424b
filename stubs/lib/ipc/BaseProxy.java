// Stand-in for the Play services AIDL base proxy (internal): a remote binder and its interface token.
package ipc;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy implements android.os.IInterface {
    public final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
