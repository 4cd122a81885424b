/*
 * Proxy for SecondaryServiceInterface that hands its binder, string and int unchanged to
 * BaseProxy.
 */
package app.binder;

import android.os.IBinder;

import app.ipc.BaseProxy;

public final class SecondaryServiceProxy extends BaseProxy implements SecondaryServiceInterface {
    public SecondaryServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
