/*
 * A GridLayoutManager that reports no vertical scrolling, so its RecyclerView never scrolls
 * vertically by itself.
 */
package gov.alvavo.card.fragment.service.ht

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollGridLayoutManager(context: Context, span: Int)
    : GridLayoutManager(context, span) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
