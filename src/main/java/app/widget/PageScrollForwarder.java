/*
 * Forwards scroll progress from a ViewPager to a PageChangeListener; page selection events are not
 * forwarded. For an InfiniteViewPager, the position is first reduced modulo its real page count.
 */
package app.widget;

import androidx.viewpager.widget.ViewPager;

import gov.alvavo.card.view.InfiniteViewPager;

import indicator.PageChangeListener;

public final class PageScrollForwarder implements paging.PageChangeListener {

    public final ViewPager pager;
    public final PageChangeListener callback;

    public PageScrollForwarder(ViewPager viewPager, PageChangeListener pageChangeListener) {
        this.pager = viewPager;
        this.callback = pageChangeListener;
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        ViewPager viewPager = pager;
        // An infinite pager reports virtual positions, so map them back onto the real pages
        if (viewPager instanceof InfiniteViewPager) {
            // Example: with 3 real pages, virtual position 7 becomes 7 % 3 = 1. getRealCount must
            // not return 0, or the modulo throws ArithmeticException.
            callback.onPageScrolled(position % ((InfiniteViewPager) viewPager).getRealCount(), offset);
        } else {
            callback.onPageScrolled(position, offset);
        }
    }
}
