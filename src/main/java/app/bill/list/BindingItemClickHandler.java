/*
 * Sends a row click into one of two RxJava subjects on the adapter, carrying the bound
 * BindingItem. Index 0 emits the item on couponType. Any other index emits it on itemClickSubject.
 */
package app.bill.list;

import android.view.View;

import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem;

public final class BindingItemClickHandler implements View.OnClickListener {
    public final BindingItem item;
    public final int index;
    public final PaymentItemAdapter2 viewModel;

    public BindingItemClickHandler(PaymentItemAdapter2 viewModel, BindingItem item, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override public void onClick(View view) {
        // index is fixed in the constructor, so a given handler instance always routes to the same
        // subject.
        switch (index) {
            case 0:
                ((io.reactivex.rxjava3.subjects.PublishSubject) viewModel.couponType).onNext(item);
                break;
            default:
                viewModel.itemClickSubject.onNext(item);
                break;
        }
    }
}
