/*
 * Wraps an ActionLambda as a ResultConsumer, so an action that takes one argument can receive
 * values from a stream or callback that expects a consumer. The mode fixed at construction only
 * selects a switch branch. Each branch, and the default for values outside 0 to 13, calls the same
 * consumer with the object unchanged, so the result never depends on mode.
 */
package app.bill;

import functional.ResultConsumer;

import app.util.callback.ActionLambda;

public final class ConsumerDelegate implements ResultConsumer {
    /**
     * Any value is accepted because every case behaves alike. For example, mode 20 takes the
     * default branch and still invokes the consumer.
     */
    public final int mode;

    public final ActionLambda consumer;

    public ConsumerDelegate(ActionLambda actionLambda, int i) {
        this.mode = i;
        this.consumer = actionLambda;
    }

    @Override // functional.ResultConsumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                this.consumer.invoke(obj);
                break;
            case 1:
                this.consumer.invoke(obj);
                break;
            case 2:
                this.consumer.invoke(obj);
                break;
            case 3:
                this.consumer.invoke(obj);
                break;
            case 4:
                this.consumer.invoke(obj);
                break;
            case 5:
                this.consumer.invoke(obj);
                break;
            case 6:
                this.consumer.invoke(obj);
                break;
            case 7:
                this.consumer.invoke(obj);
                break;
            case 8:
                this.consumer.invoke(obj);
                break;
            case 9:
                this.consumer.invoke(obj);
                break;
            case 10:
                this.consumer.invoke(obj);
                break;
            case 11:
                this.consumer.invoke(obj);
                break;
            case 12:
                this.consumer.invoke(obj);
                break;
            case 13:
                this.consumer.invoke(obj);
                break;
            default:
                this.consumer.invoke(obj);
                break;
        }
    }
}
