/*
 * Row holder that looks up eight child views of its row once, when it is built, and keeps them in
 * binding for the adapter to fill on each bind.
 */
package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class AllaTiaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        // Every id must exist in the inflated layout, or building the holder fails on the non-null
        // property.
        val subtitleView: View = root.findViewById(R.id.subtitleView)
        val actionView: View = root.findViewById(R.id.actionView)
        val titleView: View = root.findViewById(R.id.titleView)
        val imageView: View = root.findViewById(R.id.imageView)
        val bodyView: View = root.findViewById(R.id.bodyView)
        val footerView: View = root.findViewById(R.id.footerView)
        val header: View = root.findViewById(R.id.header)
        val iconView: View = root.findViewById(R.id.iconView)
    }
}
