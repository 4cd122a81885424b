/*
 * Row holder that binds ItemStoreBinding once from its view for reuse.
 */
package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStoreBinding

class CheckBoxRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemStoreBinding = ItemStoreBinding.bind(view)
}
