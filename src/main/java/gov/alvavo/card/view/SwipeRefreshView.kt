/*
 * Adds load-more on top of pull-to-refresh. On the first layout it attaches a scroll listener to
 * its first child, which is a ListView or a RecyclerView. On each touch move it asks canLoadMore
 * whether the list shows its last item. If so, startLoadMore sets isLoading and calls the
 * Refreshable listener; setting isLoading shows a footer on a ListView and blocks further loads.
 * Callers must set isLoading back to false before the next load can start.
 */
package gov.alvavo.card.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.Logger2
import app.home.ui.HomepageScrollListener2
import scroll.ListScrollListener
import app.widget.Refreshable
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gov.alvavo.card.R

class SwipeRefreshView(context: Context, set: AttributeSet?) :
    SwipeRefreshLayout(context, set) {
    private val footerView: View =
        inflate(context, R.layout.loading_view, null)
    private var listView: ListView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Setting it to false also clears both touch positions, so the next direction check passes
     * until a new gesture records them.
     */
    var isLoading: Boolean = false
        set(loading) {
            field =loading;
            if (field) listView?.addFooterView(footerView)
            else {
                listView?.removeFooterView(footerView)
                downY = 0f
                upY = 0f
            }
        }
    private var loadMoreListener: Refreshable? = null
    private var itemCount: Int = 0
    private var downY: Float = 0f
    private var upY: Float = 0f
    var closeLoading: Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only until a list child is found, so the scroll listener is attached once.
        if ((listView == null && recyclerView == null) && childCount > 0) {
            if (getChildAt(0) is ListView) {
                listView = getChildAt(0) as ListView
                listView!!.setOnScrollListener(ListScrollListener(this))
            } else if (getChildAt(0) is RecyclerView) {
                recyclerView = getChildAt(0) as RecyclerView
                recyclerView!!.addOnScrollListener(HomepageScrollListener2(2, this))
            }
        }
    }

    //認定條件 ：向上滑動,不在loading狀態,ListView與Adapter不為空

    fun canLoadMore(): Boolean {
        // During a move, upY still holds the release point of the previous gesture: a touch down
        // at 800 after a last release at 300 gives 500, which passes.
        val isMoveToBottom = (downY - upY) >= 0//向下滑動
        if (listView != null && listView!!.adapter != null) {
            // listView.getLastVisiblePosition()為列表顯示底部子項序號
            if (itemCount > 0) {
                //listView目前資料小於itemCount時不加載,否則滑動到底部顯示最後一項才進行加載
                if (listView!!.adapter.count < itemCount) return false
                else return (listView!!.lastVisiblePosition == (listView!!.adapter.count - 1)) && isMoveToBottom && !isLoading && !closeLoading
            } else return (listView!!.lastVisiblePosition == (listView!!.adapter.count - 1)) && isMoveToBottom && !isLoading && !closeLoading
        } else if (recyclerView != null && recyclerView!!.adapter != null) {
            // Requires a LinearLayoutManager; with any other layout manager this cast throws.
            val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val listAdapter = recyclerView!!.adapter
            // With itemCount 20 and only 15 items, loading is refused even when the list is at the
            // bottom.
            if (itemCount >0) {
                //listAdapter目前資料不小於itemCount時,滑動到底部顯示最後一項才進行加載
                if (listAdapter!!.itemCount >= itemCount) return (lastVisibleItemPosition == (listAdapter.itemCount - 1)) && isMoveToBottom && !this.isLoading && !closeLoading
                return false
            } else {
                return (lastVisibleItemPosition == listAdapter!!.itemCount - 1) && isMoveToBottom && !this.isLoading && !closeLoading
            }
        }
        return false
    }

    fun startLoadMore() {
        Logger2.i()
        if (loadMoreListener != null) {
            // Set before the listener is called, so touch moves during the load do not start a
            // second load.
            this.isLoading = true
            loadMoreListener!!.refresh()
        }
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setOnLoadMoreListener(loadMoreListener: Refreshable) {
        this.loadMoreListener = loadMoreListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (canLoadMore()) {
                startLoadMore()
            }

            MotionEvent.ACTION_UP -> upY = ev.y
            else -> {}
        }
        // Always forwards the event, so refresh and scrolling behave as usual.
        return super.dispatchTouchEvent(ev)
    }


    /**
     * JvmName avoids a JVM signature clash with the setter of the isLoading property; the same
     * holds for closeLoading below.
     */
    @JvmName("updateLoading") fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    @JvmName("updateCloseLoading") fun setCloseLoading(close: Boolean) {
        closeLoading = close
    }
}
