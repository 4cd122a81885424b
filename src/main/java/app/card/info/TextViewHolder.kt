package app.card.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListBinding
import app.binding.MultiCardBinding
import app.binding.SummaryBinding

/** A row of the card detail list; CardAdapter sets the one binding its view type uses. */
class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var itemCardGroupTitleBinding: SummaryBinding
    lateinit var itemCardGroupContentBinding: CardGroupContentBinding
    lateinit var itemCardFieldBinding: CardFieldBinding
}
