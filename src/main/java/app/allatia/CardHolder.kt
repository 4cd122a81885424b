/*
 * Row holder caching four typed views of its row (two texts, a MaterialCardView and a CheckBox),
 * so the adapter binds them without lookups or casts.
 */
package app.allatia

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import gov.alvavo.card.R

class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        // A missing id makes the non-null property fail when the holder is built.
        val contentView: TextView = root.findViewById(R.id.contentView)
        val titleView: TextView = root.findViewById(R.id.titleView)
        val iconView: MaterialCardView = root.findViewById(R.id.iconView)
        val secondaryView: CheckBox = root.findViewById(R.id.secondaryView)
    }
}
