/*
 * No-argument action that finishes the activity of its PaymentResultObserver and returns the Unit
 * value a NoArgFunction must return. Both mode branches do the same thing, so mode has no effect.
 */
package app.bill;

import app.function.NoArgFunction;
import app.lang.Functions;

public final class FinishActionRunnable implements NoArgFunction {

    public final int mode;

    public final PaymentResultObserver owner;

    public FinishActionRunnable(PaymentResultObserver o2, int i) {
        this.mode = i;
        this.owner = o2;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.owner.activity.finish();
                return Functions.UNIT;
            default:
                this.owner.activity.finish();
                return Functions.UNIT;
        }
    }
}
