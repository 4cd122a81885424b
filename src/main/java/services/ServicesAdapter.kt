/*
 * RecyclerView adapter that shows each ButtonsItem's name in a bare TextView. A tap runs
 * ServicesAdapterButtonAction with that item and this adapter. Host is the screen that can open a
 * named URL in a web view, with a location flag.
 */
package services

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.adapter.card.ServicesAdapterButtonAction
import gov.alvavo.card.api.entity.cofig.ButtonsItem

class ServicesAdapter(val host: Host, val items: List<ButtonsItem>) : RecyclerView.Adapter<ServicesAdapter.Holder>() {

    interface Host {
        fun openWebView(name: String, url: String, location: Boolean)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        // A new action object is built on each tap, with the item captured when the row was bound.
        holder.textView.setOnClickListener { ServicesAdapterButtonAction(item, this).invoke() }
    }
}
