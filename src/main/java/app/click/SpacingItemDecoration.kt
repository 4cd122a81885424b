package app.click

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * For example, spacing 8 at position 6 gives 6 % 4 = 2 and a left offset of 16. Every fourth
     * item gets 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add space to the left side of the view
        outRect.left = (spacing * (parent.getChildAdapterPosition(view) % 4))
    }
}
