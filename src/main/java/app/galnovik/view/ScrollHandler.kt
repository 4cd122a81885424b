/*
 * Reacts to RecyclerView scrolls in one of two modes chosen by kind. Kind 0 pages the case list:
 * when the final item becomes fully visible and pages remain, it requests more cases through the
 * presenter. It reuses the last request, or builds a first one from the account subject, and keeps
 * the subscription in the presenter's disposables. Other kinds move a custom horizontal scrollbar
 * thumb to match the list's horizontal scroll position.
 */
package app.galnovik.view

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galnovik.presenter.DelegatingConsumer
import app.galnovik.presenter.NextPageConsumer
import app.action.PresenterConsumer
import app.dispatch6.PresenterFirstPageFunction
import app.mapper.ResponseMapper
import app.network.NetworkErrors
import app.agreement.ServiceResponseHandler
import schedulers.SchedulerProvider
import gov.alvavo.card.api.entity.galnovik.PaggingArg
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment
import gov.alvavo.card.view.CustomScrollbar
import rxstub.SingleOp

/**
 * kind 0 expects a LinearLayoutManager target and a GalnoVikCaseListFragment owner. Any other
 * kind expects a RecyclerView target and a CustomScrollbar owner. A mismatch throws
 * ClassCastException on the first scroll.
 */
class ScrollHandler(val target: Any, val kind: Int, val owner: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // This returns NO_POSITION (-1) when no item is fully visible; with an empty
                // adapter, size-1 is also -1, so the check below passes.
                val lastVisiblePosition = (target as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                val fragment = owner as GalnoVikCaseListFragment
                // Load the next page once the last item is completely visible
                if (lastVisiblePosition == fragment.caseAdapter.items.size - 1) {
                    val presenter = fragment.homePresenter
                    // Example: pageCount 2 of totalPageCount 3 sends a request, while 3 of 3 sends
                    // nothing.
                    if (presenter.pageCount < presenter.totalPageCount) {
                        val caseListView = presenter.activity.galnoVikCaseInquireFragment.galnoVikCaseListFragment
                        caseListView.hideLoading()

                        val cmd_query = presenter.lastRequest
                        val disposables = presenter.disposables

                        if (cmd_query != null) {
                            // The stored request object is changed in place to carry the current
                            // page and size before it is sent again.
                            cmd_query.paggingArg = PaggingArg(presenter.pageCount, presenter.pageSize)
                            val request = presenter.lastRequest!!
                            val fetched = presenter.repository8.fetchMyCases(request)
                            // Results are moved to the main-thread scheduler and then wrapped with
                            // NextPageConsumer before the success handler runs.
                            val observed = SingleOp(fetched, 0, SchedulerProvider.mainThread())
                            val single = SingleOp(observed, 3, NextPageConsumer(presenter))
                            val onSuccess = DelegatingConsumer(0, ServiceResponseHandler(true, presenter))
                            val onError = NetworkErrors.consumerFor(caseListView)
                            // The subscription is kept in the presenter's disposables, and errors
                            // are routed to the network error consumer for the case list view.
                            disposables.add(single.subscribe(onSuccess, DelegatingConsumer(0, onError)))
                        } else {
                            // No earlier request: build one from the subject's first value
                            val source = presenter.accountSubject.firstOrError()
                            // The account value goes through PresenterFirstPageFunction and
                            // ResponseMapper.DEFAULT; the rest of the chain matches the branch
                            // above, except that PresenterConsumer takes NextPageConsumer's place.
                            val mapped = SingleOp(source, PresenterFirstPageFunction(presenter), 0).g(ResponseMapper.DEFAULT)
                            val observed = SingleOp(mapped, 0, SchedulerProvider.mainThread())
                            val single = SingleOp(observed, 3, PresenterConsumer(presenter, 1))
                            val onSuccess = DelegatingConsumer(0, ServiceResponseHandler(true, presenter))
                            val onError = NetworkErrors.consumerFor(caseListView)
                            disposables.add(single.subscribe(onSuccess, DelegatingConsumer(0, onError)))
                        }
                    }
                }
            }
            else -> {
                val target_view = target as RecyclerView
                val this_offset = target_view.computeHorizontalScrollOffset()
                val this_range = target_view.computeHorizontalScrollRange()
                val this_extent = target_view.computeHorizontalScrollExtent()

                // This is the fraction of scrollable distance covered. A list that fits entirely
                // has range minus extent of zero or less, so 0 is used to avoid dividing by zero.
                // Example: range 1000, extent 400, offset 300 gives 0.5.
                val scroll_percentage: Float = if (this_range - this_extent > 0) (this_offset).toFloat() / ((this_range - this_extent)) else 0f
                val thumb_position: Float = scroll_percentage * 100 // 0% - 100%
                val scrollbar = owner as CustomScrollbar
                val group_width = (scrollbar.frameBinding.group as FrameLayout).width
                val content_width = scrollbar.frameBinding.contentView.width
                // Widths are 0 before layout, so the thumb is left in place until both are
                // measured.
                if (group_width != 0 && content_width != 0) {
                    // The thumb travels across the free width: group 200, content 40 and thumb 50
                    // give (200-40)*50/100 = 80.
                    val translation_X: Float = (group_width - content_width) * thumb_position / 100
                    // A duration of 0 makes the move immediate, so the thumb follows each scroll
                    // step.
                    scrollbar.frameBinding.contentView.animate().x(translation_X).setDuration(0L).start()
                }
            }
        }
    } }
