/*
 * Holder of a category row that has both a normalLayout and a specialLayout, two nested lists with
 * their containers, and decoration views. All eleven child views are looked up once when the
 * holder is built.
 */
package app.allatia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class CategoryRow(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val arrowView: ImageView = root.findViewById(R.id.arrowView)
        val iconView: ImageView = root.findViewById(R.id.iconView)
        val indicator: View = root.findViewById(R.id.indicator)
        val normalLayout: View = root.findViewById(R.id.normalLayout)
        val specialLayout: View = root.findViewById(R.id.specialLayout)
        val petitionContainer: View = root.findViewById(R.id.petitionContainer)
        // Each nested RecyclerView needs its own adapter and layout manager before it shows items.
        val petitionList: RecyclerView = root.findViewById(R.id.petitionList)
        val workerContainer: View = root.findViewById(R.id.workerContainer)
        val workerList: RecyclerView = root.findViewById(R.id.workerList)
        val rowBackground: View = root.findViewById(R.id.rowBackground)
        val titleView: TextView = root.findViewById(R.id.titleView)
    }
}
