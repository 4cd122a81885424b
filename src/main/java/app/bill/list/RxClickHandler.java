/*
 * Emits a fixed number on the adapter's itemClickSubject when clicked. Index 0 emits 1, and any
 * other index emits 2.
 */
package app.bill.list;

import android.view.View;

public final class RxClickHandler implements View.OnClickListener {
    public final int index;
    public final PaymentItemAdapter2 viewModel;

    public RxClickHandler(PaymentItemAdapter2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override public void onClick(View view) {
        // For example, a handler built with index 3 takes the default branch and emits 2.
        switch (index) {
            case 0:
                viewModel.itemClickSubject.onNext(1);
                break;
            default:
                viewModel.itemClickSubject.onNext(2);
                break;
        }
    }
}
