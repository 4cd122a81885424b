/*
 * A FrameLayout that inflates a scroll-bar layout, wraps its scrollIcon child and root in a
 * MultiViewBinding, and links to a RecyclerView by adding a ScrollHandler scroll listener to it.
 * Construction throws a NullPointerException naming scrollIcon if the layout lacks it.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiViewBinding
import gov.alvavo.card.R
import app.galnovik.view.ScrollHandler
import app.event.SystemUtils

open class CustomScrollbar(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    val binding: MultiViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.include_scroll_bar, this, false)

        addView(view)

        val view1 = SystemUtils.findViewByIdRecursive<android.view.View>(view, R.id.scrollIcon)
        if(view1 == null) {
            val resName = view.resources.getResourceName(R.id.scrollIcon)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        binding = MultiViewBinding(4, view1, view as FrameLayout)
    }

    /**
     * Each call adds another ScrollHandler, so attaching the same RecyclerView twice leaves two
     * handlers on it.
     */
    fun setRecyclerView(myPassRecyclerView: RecyclerView) {
        myPassRecyclerView.addOnScrollListener(ScrollHandler(myPassRecyclerView, 1, this))
    }
    val frameBinding: MultiViewBinding get() = binding
    var recyclerView: RecyclerView? = null
        /**
         * Setting a non-null value also attaches the scroll handler; setting null only clears the
         * field and leaves earlier handlers attached.
         */
        @JvmName("attachRecyclerView") set(value) { field = value; if (value != null) setRecyclerView(value) }
}
