/*
 * Recycler view holder that binds a store item view once and keeps the binding for reuse.
 */
package app.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStoreBinding

class PromoStoreHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemStoreBinding = ItemStoreBinding.bind(view)
}
