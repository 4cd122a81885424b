/*
 * Adapts a ViewPager2 to PagerController, reading item count and current page from it, moving
 * pages with animation, and wrapping page listeners in a registered PageScrollCallback.
 */
package app.widget

import androidx.viewpager2.widget.ViewPager2
import indicator.PageChangeListener

class ViewPagerBridge(
    private val owner: PagerHost,
    private val viewPager: ViewPager2
) : PagerController {
    private var pageCallback: PageScrollCallback? = null
    /**
     * Reports 0 while the pager has no adapter.
     */
    override fun getCount(): Int =
        viewPager.adapter?.itemCount ?: 0
    override fun isAutoScrolling(): Boolean =
        viewPager.adapter!!.itemCount > 0
    override fun getCurrentItem2(): Int =
        viewPager.currentItem
    override fun setCurrentItem(page: Int) {
        viewPager.setCurrentItem(page, true)
    }
    override fun startAutoScroll() {
        pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
    }
    override fun addScrollListener(listener: PageChangeListener) {
        val cb = PageScrollCallback(listener)
        // Only the newest callback is remembered; earlier ones remain registered.
        this.pageCallback = cb
        viewPager.registerOnPageChangeCallback(cb)
    }
}
