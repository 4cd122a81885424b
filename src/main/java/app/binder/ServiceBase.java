/*
 * Abstract BaseStub subtype for ServiceInterface with a NONE constant of 0.
 */
package app.binder;

import app.ipc.BaseStub;

public abstract class ServiceBase extends BaseStub implements ServiceInterface {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
