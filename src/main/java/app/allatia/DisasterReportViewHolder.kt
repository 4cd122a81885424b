/*
 * Holder of a report card row that looks up the card, three case texts, a status tag and a status
 * image once, so binding can set them without lookups.
 */
package app.allatia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class DisasterReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        // Every id must exist in the layout, or building the holder fails.
        val cardView: View = root.findViewById(R.id.cardView)
        val caseTitle: TextView = root.findViewById(R.id.caseTitle)
        val caseUnit: TextView = root.findViewById(R.id.caseUnit)
        val caseStatus: TextView = root.findViewById(R.id.caseStatus)
        val statusTag: TextView = root.findViewById(R.id.statusTag)
        val statusImg: ImageView = root.findViewById(R.id.statusImg)
    }
}
