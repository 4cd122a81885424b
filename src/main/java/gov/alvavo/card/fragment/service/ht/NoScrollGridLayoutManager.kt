package gov.alvavo.card.fragment.service.ht

import androidx.recyclerview.widget.GridLayoutManager

class NoScrollGridLayoutManager(span: Int)
    : GridLayoutManager(span) {
    /**
     * Always false, so this grid never scrolls vertically by itself.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
