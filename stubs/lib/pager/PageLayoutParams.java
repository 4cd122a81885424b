// Stand-in for ViewPager's LayoutParams (its position is package-private in androidx.viewpager): pinned (decor) views and the page position.
package pager;

import android.view.ViewGroup;

public class PageLayoutParams extends ViewGroup.LayoutParams {
    public boolean pinned;
    public int position;

    public PageLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
