// Stand-in for ViewPager's ItemInfo (package-private in androidx.viewpager): a page's object and its position.
package pager;

public class PageItemInfo {
    public Object object;
    public int position;
}
