/*
 * Narrows the pager's page listener to the page and its fractional offset. The pixel offset is
 * dropped, and scroll-state changes are ignored.
 */
package paging;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float offset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
