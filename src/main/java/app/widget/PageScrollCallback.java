/*
 * Passes ViewPager2 scroll events on to a PageChangeListener. After the base callback runs, it
 * forwards the position and fractional offset and drops the pixel offset.
 */
package app.widget;

import androidx.viewpager2.widget.ViewPager2;

import indicator.PageChangeListener;

public final class PageScrollCallback extends ViewPager2.OnPageChangeCallback {

    public final PageChangeListener callback;

    public PageScrollCallback(PageChangeListener pageChangeListener) {
        this.callback = pageChangeListener;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        callback.onPageScrolled(position, offset);
    }
}
