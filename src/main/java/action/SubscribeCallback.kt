/*
 * Consumer for the subscription list's request events. It branches on kind and hides loading
 * before it handles any result.
 */
package action

import gov.alvavo.card.api.entity.PagesResponse
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.mvp.presenter.subscribe.SubscribeListHandler
import gov.alvavo.card.mvp.presenter.subscribe.SubscribePresenter
import io.reactivex.rxjava3.functions.Consumer

/** The subscription list's request steps: 0 a page was asked for, 1 the page arrived, 2 a read request ended. */
class SubscribeCallback(val presenter: SubscribePresenter, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kind 0 has no branch, so a page request does nothing here.
        when (kind) {
            1 -> {
                presenter.view.hideLoading()
                val response = value as PagesResponse<List<SubscriptionMsg>>
                // The handler runs this block with the page's data; null data is passed on as an
                // empty list.
                response.defaultResponseHandler(presenter.view) { data: List<SubscriptionMsg>? ->
                    SubscribeListHandler(presenter, response).invoke(data ?: emptyList())
                }
            }
            // A finished read request only hides loading; its result is not inspected.
            2 -> presenter.view.hideLoading()
        }
    }
}
