/*
 * Gives each RecyclerView item right and bottom spacing, plus top spacing in the first row and
 * left spacing in the first column, so outer edges match the gaps between items.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * With spanCount 1, only position 0 gets top spacing, while any position % 1 is 0, so every
     * item gets left spacing.
     */
    private val spanCount: Int = 1
    private val orientation: Int = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (orientation == GridLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = spacing
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.left = spacing
            }

            outRect.right = spacing
            outRect.bottom = spacing
        } else {
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.left = spacing
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.top = spacing
            }
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }
}
