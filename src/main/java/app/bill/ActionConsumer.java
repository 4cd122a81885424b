/*
 * Adapts an ActionLambda to the ResultConsumer interface, so an action that takes one argument can
 * be passed where a result consumer is expected. The mode chosen at construction only picks a
 * switch branch in accept. Every branch, including the default, passes the received object
 * unchanged to the same action.
 */
package app.bill;

import functional.ResultConsumer;

import app.util.callback.ActionLambda;

public final class ActionConsumer implements ResultConsumer {
    /**
     * Set once in the constructor and only read by accept. Any int works: values outside 0 to 10
     * take the default branch, which does the same call.
     */
    public final int mode;

    public final ActionLambda action;

    public ActionConsumer(ActionLambda actionLambda, int i) {
        this.mode = i;
        this.action = actionLambda;
    }

    @Override // functional.ResultConsumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                this.action.invoke(obj);
                break;
            case 1:
                this.action.invoke(obj);
                break;
            case 2:
                this.action.invoke(obj);
                break;
            case 3:
                this.action.invoke(obj);
                break;
            case 4:
                this.action.invoke(obj);
                break;
            case 5:
                this.action.invoke(obj);
                break;
            case 6:
                this.action.invoke(obj);
                break;
            case 7:
                this.action.invoke(obj);
                break;
            case 8:
                this.action.invoke(obj);
                break;
            case 9:
                this.action.invoke(obj);
                break;
            case 10:
                this.action.invoke(obj);
                break;
            default:
                this.action.invoke(obj);
                break;
        }
    }
}
