/*
 * Updates the homepage fragment in one of two ways, chosen by mode. Mode 0 takes a news response
 * and appends it to the news list. Any other mode takes a read-message event and marks that
 * message as read in the message list.
 */
package gov.alvavo.card.mvp.presenter

import android.view.View
import functional.ResultConsumer
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.news.NewsResponse
import app.util.sort.SortComparator
import app.event.OnSubscriptionMsgRead

class HomepageNewsConsumer(val presenter: HomepagePresenter, val mode: Int) : ResultConsumer {
    override fun accept(any: Any) {
        when (mode) {
            0 -> {
                val news = any as NewsResponse
                // A non-zero status leaves the news section unchanged.
                if (news.status == 0) {
                    // Items with priority 100 or more are dropped, and the rest are sorted and
                    // capped at six. For example, 9 eligible items show the first 6 after sorting,
                    // while 0 eligible items hide the whole section.
                    val sortedNews = news.data.filter { it.priority < 100 }.toMutableList()
                    sortedNews.sortWith(SortComparator(4))
                    val fragment = presenter.fragment
                    val newsDataList = sortedNews.take(6)
                    val binding = fragment.binding2
                    if (newsDataList.isEmpty()) {
                        binding.newsLayout.visibility = View.GONE
                    } else {
                        binding.newsLayout.visibility = View.VISIBLE
                        val adapter = fragment.newsAdapter
                        // Items are appended rather than replaced, so a second successful response
                        // adds to the rows already shown.
                        adapter.items.addAll(newsDataList)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val readMsg = any as OnSubscriptionMsgRead
                val fragment = presenter.fragment
                val msg = readMsg.subscriptionMsg
                val adapter = fragment.messageAdapter
                val items = adapter.items
                // The message is found by equality. If it is not in the current list, nothing
                // changes; otherwise only that row is redrawn.
                val index = (items as List<Any?>).indexOf(msg)
                if (index != -1) {
                    (items[index] as SubscriptionMsg).hasRead = 1
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
