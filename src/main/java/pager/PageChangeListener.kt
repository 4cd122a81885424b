package pager

import androidx.viewpager.widget.ViewPager

/** A pager listener that needs only the page and its offset. */
interface PageChangeListener : ViewPager.OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onPageScrolled(position, positionOffset)

    override fun onPageScrollStateChanged(state: Int) {}
}
