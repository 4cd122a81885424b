/*
 * Proxy for ServiceInterface that passes its binder, string and int straight to BaseProxy.
 */
package app.binder;

import android.os.IBinder;

import app.ipc.BaseProxy;

public final class ServiceProxy extends BaseProxy implements ServiceInterface {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
