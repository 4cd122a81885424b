package gov.alvavo.card.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical LinearLayoutManager whose own scrolling can be switched off, for lists laid out at full height inside a scrolling parent. */
class ScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    var scrollEnabled = true
    var scrollable: Boolean
        get() = scrollEnabled
        set(value) { scrollEnabled = value }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
