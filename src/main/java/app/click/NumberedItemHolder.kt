/*
 * RecyclerView holder that binds its item view to an ItemCardLayoutBinding once, when the holder
 * is created.
 */
package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardLayoutBinding

class NumberedItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemCardLayoutBinding = ItemCardLayoutBinding.bind(view)
}
