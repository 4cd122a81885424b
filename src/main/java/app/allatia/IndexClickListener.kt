/*
 * Handles a click on an indexed element for one of three owners, chosen by type. Type 0 toggles a
 * CategoryAdapter selection, 1 moves an AppIntroActivity pager, and any other value moves a
 * CustomDotsIndicator's pager. The adapter argument is cast to the owner that type implies, so a
 * mismatch throws ClassCastException on click.
 */
package app.allatia

import android.view.View
import gov.alvavo.card.activity.AppIntroActivity
import gov.alvavo.card.view.CustomDotsIndicator

class IndexClickListener(val position: Int, val type: Int, val adapter: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (adapter as CategoryAdapter).run {
                val last = selectedPosition

                // Tapping the selected position again clears the selection to -1. Both the old and
                // new rows are refreshed, so with last at 2 and position 5, rows 2 and 5 rebind.
                selectedPosition = if (last == position) -1 else position

                notifyItemChanged(last)
                notifyItemChanged(selectedPosition)
            }

            1 -> (adapter as AppIntroActivity).run {
                binding.pager.currentItem = position
            }
            else -> {
                (adapter as CustomDotsIndicator).run {
                    // Moves only when the dots are clickable and position is below the pager's
                    // count. With no pager the count is taken as 0, so nothing happens.
                    if (this.dotsClickable && position < (pager?.count ?: 0)) {
                        pager!!.currentItem = position
                    }
                }
            }
        }
    }
}
