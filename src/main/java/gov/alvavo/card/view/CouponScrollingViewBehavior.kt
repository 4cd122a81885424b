/*
 * Extends the app bar scrolling behaviour so the view with id submitButton hides once content has
 * scrolled forward past 40 pixels, and reappears on a fling back toward the start.
 * scrolledDistance carries the running total between callbacks and is reset only by that fling.
 * Nested scrolls are accepted only from the two recycler ids.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import gov.alvavo.card.R

class CouponScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
    private var scrolledDistance = 0

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.CouponBehavior).also {
            // overlayTop sets how many pixels the scrolling view overlaps the app bar. It defaults
            // to 0 when the attribute is absent.
            overlayTop = it.getDimensionPixelSize(R.styleable.CouponBehavior_marginBottom, 0)
        }.recycle()
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A negative velocityY is a fling back toward the top of the content. Resetting the total
        // means hiding again needs a fresh run of more than 40 pixels.
        if (velocityY < 0) {
            val floatingButtonView : View = coordinatorLayout.findViewById(R.id.submitButton)
            scrolledDistance = 0
            floatingButtonView.visibility = View.VISIBLE
        }
        // Returning false leaves the fling itself to proceed normally.
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val floatingButtonView : View = coordinatorLayout.findViewById(R.id.submitButton)

        val limit = 40

        if (dy > 0) {
            // Backward scrolls never reduce the total. For example, forward scrolls of dy 15, 15
            // and 15 reach 45, which exceeds 40, so the button hides on the third scroll.
            scrolledDistance += dy
        }

        if (scrolledDistance > limit) {
            floatingButtonView.visibility = View.GONE
        }
    }

    /**
     * Only these two targets start a nested scroll. Other scrolling views never reach the
     * pre-scroll or fling callbacks above. The axes value is not checked.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean =
        target.id == R.id.autoScrollRecycler || target.id == R.id.recyclerView
}
