package app.bill.list

import gov.alvavo.card.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import items.AbstractItem
import adapter.SelectionAdapter
import gov.alvavo.card.api.entity.bill.ItemData
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentItem2(val item: ItemData, val paymentClickPublishSubject: PublishSubject<in ItemData>): AbstractItem() {
    override fun getViewType(): Int = R.layout.item_a085

    override fun createViewHolder(view: View?, adapter: SelectionAdapter?): ViewHolder {
        // The view must not be null because the holder is built from it directly.
        return TitleItemHolder(view!!, adapter)
    }

    override fun bindViewHolder(holder: ViewHolder) {
        val item = this.item
        with((holder as TitleItemHolder).binding) {
            labelText.text = item.name
            // Each click re-emits the same bound item to every current subscriber of the subject.
            rootView.setOnClickListener {
                paymentClickPublishSubject.onNext(this@PaymentItem2.item)
            }
        }
    }

    // items are only equal to themselves
    override fun equals(other: Any?): Boolean = other === this
    @Suppress("UNCHECKED_CAST") val paymentClickSubject get() = paymentClickPublishSubject as PublishSubject<Any?>
}
