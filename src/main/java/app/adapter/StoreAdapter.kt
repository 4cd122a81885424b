/*
 * Shows one row per StoreDetailsItem in stores, with the store name and a single underlined line
 * joining its city, district and address. Clicking a row passes that joined address to a
 * ClickHandler with code 29. As a lifecycle observer, the adapter disposes its CompositeDisposable
 * in onDestroy.
 */
package app.adapter

import android.text.Html
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.sip.LayoutInflaterUtils
import coupon.CouponFlowHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import gov.alvavo.card.api.entity.store.StoreDetailsItem

class StoreAdapter(val callback: CouponFlowHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {
    val items = ArrayList<Any>()
    val stores = ArrayList<StoreDetailsItem>()
    val disposables = CompositeDisposable()

    /**
     * The row count comes only from stores.
     */
    override fun getItemCount(): Int = stores.size

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextViewHolder
        val item = stores[position]
        with(holder.binding) {
            text.setText(item.name)
            // The parts are joined with no separator.
            val address = "${item.city}${item.district}${item.address}"
            // The joined address is wrapped in <u> tags and parsed as HTML to show it underlined.
            // Markup characters inside the address are escaped so they display as plain text.
            label.text = Html.fromHtml(LayoutInflaterUtils.surround("<u>", Html.escapeHtml(address), "</u>"), Html.FROM_HTML_MODE_COMPACT, null, null)
            // The handler gets the plain joined text, not the HTML markup.
            root.setOnClickListener(ClickHandler(this@StoreAdapter, 29, address))
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, index: Int) =
        TextViewHolder(android.view.LayoutInflater.from(group.context).inflate(2131558790, group, false)!!)

    override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()
}
