/*
 * Abstract BaseStub subtype for SecondaryServiceInterface with a NONE constant of 0.
 */
package app.binder;

import app.ipc.BaseStub;

public abstract class SecondaryServiceBase extends BaseStub implements SecondaryServiceInterface {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
