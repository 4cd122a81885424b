/*
 * A single RecyclerView scroll listener serves three uses chosen by kind. Kind 0 logs a slide
 * event for the home page, kind 1 updates a FastScroller from the list's scroll offsets, and kind
 * 2 asks a SwipeRefreshView to load more when the scroll state changes. Each kind expects a
 * different target type and casts it on every callback, so a mismatched kind and target throws
 * ClassCastException on the first callback.
 */
package app.home.ui

import recyclerview.FastScroller
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.fragment.HomepageFragment
import gov.alvavo.card.view.SwipeRefreshView

class HomepageScrollListener2(
    val kind: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {
    public override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        when (kind) {
            // onScrolled fires for each scroll step, so this event can be logged many times during
            // one swipe.
            0 -> (target as HomepageFragment).analytics.logEvent("frontpage_notice_slide", null)
            1 -> {
                val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val fastScroller = target as FastScroller

                val scrollRange = fastScroller.s.computeVerticalScrollRange()
                val scrollBarLength = fastScroller.r
                val minimumRange = fastScroller.a
                // t becomes true only when s's vertical scroll range exceeds r and r is at least
                // a. u below uses the same test with q and the horizontal range.
                fastScroller.t =
                    scrollRange - scrollBarLength > 0 && scrollBarLength >= minimumRange
                val scrollRangeHorizontal = fastScroller.s.computeHorizontalScrollRange()
                val scrollBarLengthHorizontal = fastScroller.q
                val z =
                    scrollRangeHorizontal - scrollBarLengthHorizontal > 0 && scrollBarLengthHorizontal >= minimumRange
                fastScroller.u = z
                val needVertical = fastScroller.t

                if (needVertical || z) {
                    if (needVertical) {
                        val barLength = scrollBarLength.toFloat()
                        // An integer example: r = 1000, range = 4000 and offset = 500 give l =
                        // (500 + 500) * 1000 / 4000 = 250 and k = min(1000, 1000 * 1000 / 4000) =
                        // 250.
                        fastScroller.l =
                            ((barLength / 2.0f + computeVerticalScrollOffset) * barLength / scrollRange).toInt()
                        fastScroller.k = Math.min(scrollBarLength, scrollBarLength * scrollBarLength / scrollRange)
                    }
                    if (fastScroller.u) {
                        val barLengthHorizontal = scrollBarLengthHorizontal.toFloat()
                        fastScroller.o =
                            ((barLengthHorizontal / 2.0f + computeHorizontalScrollOffset) * barLengthHorizontal / scrollRangeHorizontal).toInt()
                        fastScroller.n = Math.min(
                            scrollBarLengthHorizontal,
                            scrollBarLengthHorizontal * scrollBarLengthHorizontal / scrollRangeHorizontal
                        )
                    }
                    val state = fastScroller.v
                    // g(1) is called only while v is 0 or 1, and any other v is left as it is.
                    // When neither axis passes, g(0) runs unless v is already 0.
                    if (state == 0 || state == 1) {
                        fastScroller.g(1)
                    }
                } else if (fastScroller.v != 0) {
                    fastScroller.g(0)
                }
            }
        }
    }

    public override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        when (kind) {
            // Checked on every scroll state change, so the view decides each time whether loading
            // more is allowed.
            2 -> if ((target as SwipeRefreshView).canLoadMore()) {
                target.startLoadMore()
            }
        }
    }
}
