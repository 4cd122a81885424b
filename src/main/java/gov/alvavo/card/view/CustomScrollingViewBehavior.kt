/*
 * A coordinator behavior that swaps two sets of app-bar views depending on nested scrolling.
 * Downward scroll steps add up in scrollDistance, and once the total passes 15 pixels the expanded
 * set (content scrim, logo, fade layout, dynamic plate) is hidden and the compact set (back
 * button, main card plate, mini card) is shown. A fling with negative vertical velocity restores
 * the expanded set and resets the counter. Only four specific scrolling views may start nested
 * scrolling, and the overlay top comes from an XML dimension.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import gov.alvavo.card.R
import scrolling.ScrollingViewStyleables

class CustomScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
    /**
     * Pixel total that only grows on positive dy and is reset only by the fling handler.
     */
    var scrollDistance = 0

    constructor() : super()

    /**
     * Attribute index 0 is read as a pixel size, defaulting to 0, and stored in overlayTop through
     * f.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val style = context.obtainStyledAttributes(attrs,
                ScrollingViewStyleables.SCROLLING_IDS)
        f = style.getDimensionPixelSize(0, 0)
        style.recycle()
    }

    /**
     * Handles every pre-fling. Only negative velocityY shows the expanded set again, and
     * scrollDistance goes back to 0 so another 16 pixels of downward scrolling are needed to
     * collapse. It returns false, so the fling is never consumed.
     */
    fun n(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityY: Float): Boolean {
        if (velocityY < 0) {
            val parent = coordinatorLayout.findViewById<View>(R.id.myPassAppBar)
            parent.findViewById<View>(R.id.myPassScreenContentScrim).visibility = View.VISIBLE
            parent.findViewById<View>(R.id.digitalCardLogo).visibility = View.VISIBLE
            parent.findViewById<View>(R.id.fadeLayoutId).visibility = View.VISIBLE
            parent.findViewById<View>(R.id.myPassDynamicPlate).visibility = View.VISIBLE

            parent.findViewById<View>(R.id.myPassScreenBack).visibility = View.GONE
            parent.findViewById<View>(R.id.mainCardPlate).visibility = View.GONE
            parent.findViewById<View>(R.id.myPassMiniCard).visibility = View.GONE

            scrollDistance = 0
        }

        return false
    }

    /**
     * Upward steps never lower the total. For example, three downward steps of 6 pixels reach 18,
     * which passes 15 and swaps the views; later steps set the same visibilities again. consumed
     * is never changed.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            scrollDistance += dy
        }

        if (scrollDistance > 15) {
            val parent = coordinatorLayout.findViewById<View>(R.id.myPassAppBar)
            parent.findViewById<View>(R.id.myPassScreenContentScrim).visibility = View.GONE
            parent.findViewById<View>(R.id.digitalCardLogo).visibility = View.GONE
            parent.findViewById<View>(R.id.fadeLayoutId).visibility = View.GONE
            parent.findViewById<View>(R.id.myPassDynamicPlate).visibility = View.GONE

            parent.findViewById<View>(R.id.myPassScreenBack).visibility = View.VISIBLE
            parent.findViewById<View>(R.id.mainCardPlate).visibility = View.VISIBLE
            parent.findViewById<View>(R.id.myPassMiniCard).visibility = View.VISIBLE
        }
    }

    /**
     * Returning false for any other target means this behavior gets no pre-scroll or pre-fling
     * calls from it.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        return target.id == R.id.digitalCardGridView || target.id == R.id.mainPointCardList || target.id == R.id.myPassNestedScrollView || target.id == R.id.mainStampCardList
    }

    /**
     * Reads and writes the inherited overlayTop.
     */
    private var f: Int
        get() = overlayTop
        set(value) {
            overlayTop = value
        }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float) =
        n(coordinatorLayout, child, target, velocityY)
}
