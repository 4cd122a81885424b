package app.allatia

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

/** A case type's entry row (item_sub_category): its name, the side bar and the separators SubCategoryAdapter colours. */
class RightRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val titleView: TextView = root.findViewById(R.id.titleView)
        val contentView: View = root.findViewById(R.id.contentView)
        val iconView: View = root.findViewById(R.id.iconView)
        val secondaryView: View = root.findViewById(R.id.secondaryView)
    }
}
