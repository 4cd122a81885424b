package actions

import android.view.View
import app.handler.SubscribeListLoader
import app.kinds.Kind
import gov.alvavo.card.api.entity.PagesResponse
import gov.alvavo.card.view.SwipeRefreshView

class PagedResponseAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? = if (kind == 29) showPage(value as List<Any>?) else forward(value)

    /**
     * Kind 29, a page of the subscription list (SubscribeListLoader): page 1 replaces the list, later pages add to it,
     * the reply's maxPages bounds load-more; with no message the empty note (with its subscribe button) shows instead.
     */
    private fun showPage(page: List<Any>?) {
        val loader = target as SubscribeListLoader
        val activity = loader.activity
        loader.maxPages = (extra as PagesResponse<*>).maxPages
        val items = if (loader.page == 1) page.orEmpty() else activity.adapter.items + page.orEmpty()
        activity.adapter.setItems(items, false, false)
        (activity.viewBinding.emptyView as View).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        (activity.viewBinding.title as View).visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        val refresh = activity.viewBinding.subtitle as SwipeRefreshView
        refresh.isRefreshing = false
        refresh.isLoading = false
    }
}
