/*
 * Shows PaymentItem entries as single text rows and reports taps through a PublishSubject supplied
 * by the caller. Each row shows the Chinese or English name, depending on the locale string
 * captured at construction. Rows come from the items list of BaseAdapter, and each entry must be a
 * PaymentItem.
 */
package app.bill.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseHolder
import app.binding.ItemSingleTextBinding
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentItemAdapter(
    private val locale: String,
    private val paymentClickPublishSubject: PublishSubject<PaymentItem>
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_single_text, parent, false)
        val binding = ItemSingleTextBinding.bind(itemView)

        return PlainHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val simpleHolder = holder as BaseHolder
        // Throws ClassCastException if the BaseAdapter items hold anything other than a
        // PaymentItem.
        val payment = items[position] as PaymentItem

        val binding = simpleHolder.binding as ItemSingleTextBinding
        // Case-insensitive prefix test: "zh_TW" or "ZH" picks itemName, while "en_US" picks
        // itemEngName.
        binding.textView.text = if (locale.startsWith("zh", true)) {
            payment.itemName
        } else {
            payment.itemEngName
        }
        // Each bind sets a new listener that captures this row's payment, so a recycled row emits
        // its current item.
        binding.root.setOnClickListener(
            View.OnClickListener {
                paymentClickPublishSubject.onNext(payment)
            }
        )
    }
    /**
     * Exposes the same subject given to the constructor, so observers can subscribe here or
     * through the caller's reference.
     */
    val paymentClickSubject get() = paymentClickPublishSubject
    /**
     * Reads the device default locale once, at construction, so a later locale change does not
     * change the text. The generic cast is not checked at runtime, so the subject's subscribers
     * must accept PaymentItem values.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(clickSubject: PublishSubject<*>) : this(java.util.Locale.getDefault().toString(), clickSubject as PublishSubject<PaymentItem>)
}
