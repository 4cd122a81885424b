/*
 * Row holder that creates its view binding once and reuses it on every bind.
 */
package app.allatia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutCaseInfoBinding

/** A row of CaseListAdapter (layout_case_info). */
class CaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = LayoutCaseInfoBinding.bind(view)
}
