package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the rows of a list: every row after the first gets a gap above it. */
class ItemDecorator(val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {
    fun attachTo(list: RecyclerView) = list.addItemDecoration(this)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && position < adapter.itemCount) outRect.top = (view.resources.displayMetrics.density * 8).toInt()
    }
}
