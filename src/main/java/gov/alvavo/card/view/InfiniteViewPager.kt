/*
 * Shifts every requested page by an offset derived from the card count, so the pager starts deep
 * inside the adapter's range instead of at its first page.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.card.info.CardPagerAdapter

class InfiniteViewPager : ViewPager {
    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Goes through the override below, so a new adapter opens at the offset page without
        // animation.
        if (adapter != null) setCurrentItem(0)
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (adapter!!.count == 0) {
            super.setCurrentItem(item, smoothScroll)
            return
        }
        // With 3 cards and an adapter count of 1000, item 4 becomes 300 + 4 = 304.
        var offset: Int = offsetAmount
        offset += item % adapter!!.count
        super.setCurrentItem(offset, smoothScroll)
    }

    val realCount: Int
        get() {
            if (adapter!!.count == 0) return 0
            return if (adapter is CardPagerAdapter) (adapter as CardPagerAdapter?)!!.cards.size else 0
        }

    private val offsetAmount: Int
        private get() {
            if (adapter!!.count == 0) return 0
            return if (adapter is CardPagerAdapter) (adapter as CardPagerAdapter?)!!.cards.size * 100 else 0
        }
}
