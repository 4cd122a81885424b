package app.card.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemCardItemBinding.bind(view)
    /** The status badge's colours as the layout gives them, put back before each item's own. */
    val statusBackground = binding.actionView.background?.constantState
    val statusTextColors = binding.actionView.textColors
}
