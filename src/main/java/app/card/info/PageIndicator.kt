/*
 * Draws the page dots as text and redraws them from a page-change listener. When the pager is an
 * InfiniteViewPager, the count comes from its real count.
 */
package app.card.info

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import gov.alvavo.card.view.InfiniteViewPager

/** Dots under the card pager: one per card, the current one filled. */
class PageIndicator(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setViewPager(pager: ViewPager) {
        val update = { position: Int ->
            val count = if (pager is InfiniteViewPager) pager.realCount else pager.adapter?.count ?: 0
            text = if (count < 2) "" else (0 until count).joinToString(" ") { if (it == position % count) "●" else "○" }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = update(position)
        })
        // The listener fires only on later page changes, so the current page is drawn once here.
        update(pager.currentItem)
    }
}
