package scroll

import android.widget.AbsListView
import gov.alvavo.card.view.SwipeRefreshView

/** Scrolling a plain list to its end asks the refresh view for the next page. */
class ListScrollListener(val view: SwipeRefreshView) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(list: AbsListView, scrollState: Int) {}

    override fun onScroll(list: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (view.canLoadMore()) view.startLoadMore()
    }
}
