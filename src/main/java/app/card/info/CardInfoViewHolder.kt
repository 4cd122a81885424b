package app.card.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiCardBinding

/** A row of one card's info panel (CardInfoAdapter); the binding is set for the card-info layouts. */
class CardInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var itemCardInfoBinding: CardInfoItemBinding
}
