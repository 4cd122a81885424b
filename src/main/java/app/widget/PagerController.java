/*
 * Covers a pager's count, current item, auto scroll and scroll listeners. getCurrentItem by
 * default returns getCurrentItem2, so implementers only need to supply getCurrentItem2.
 */
package app.widget;

import indicator.PageChangeListener;

public interface PagerController {

    int getCount();

    int getCurrentItem2();

    void setCurrentItem(int position);

    void startAutoScroll();

    boolean isAutoScrolling();

    void addScrollListener(PageChangeListener pageChangeListener);

    default int getCurrentItem() {
        return getCurrentItem2();
    }
}
