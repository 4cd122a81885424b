// Stand-in for a Play services AIDL proxy (internal): calls go over the remote binder.
package binder;

import android.os.IBinder;

public class RemoteServiceProxy extends ipc.BaseProxy implements RemoteService {
    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
