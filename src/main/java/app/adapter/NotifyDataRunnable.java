/*
 * RxJava Action that asks a StoreAdapter to redraw all rows. Both branches of run call
 * notifyDataSetChanged, so every mode value gives the same full refresh.
 */
package app.adapter;

import io.reactivex.rxjava3.functions.Action;

public final class NotifyDataRunnable implements Action {
    public final int mode;
    public final StoreAdapter adapter;

    public NotifyDataRunnable(StoreAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.adapter.notifyDataSetChanged();
                break;
            default:
                this.adapter.notifyDataSetChanged();
                break;
        }
    }
}
