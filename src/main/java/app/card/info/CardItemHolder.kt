package app.card.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemCardItemBinding.bind(view)
}
