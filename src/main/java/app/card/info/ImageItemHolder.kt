/*
 * A RecyclerView holder that binds its item view once, when the holder is created, through
 * ItemCardLayoutBinding.
 */
package app.card.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardLayoutBinding

class ImageItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemCardLayoutBinding = ItemCardLayoutBinding.bind(view)
}
