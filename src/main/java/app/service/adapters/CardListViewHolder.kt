/*
 * A RecyclerView row holder that finds its five child views once, when the holder is created, so
 * rebinding a row needs no further searches.
 */
package app.service.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class CardListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Views(view)

    class Views(val root: View) {
        // Each field is declared non-null, so a missing id makes construction throw.
        val tag: View = root.findViewById(R.id.tag)
        val subtitle: View = root.findViewById(R.id.subtitle)
        val title: View = root.findViewById(R.id.title)
        val image: View = root.findViewById(R.id.image)
        val caption: View = root.findViewById(R.id.caption)
    }
}
