/*
 * Handles one loaded page of subscription messages. It copies the page count onto the presenter
 * and drops messages whose categoryId is "launch". On page 1 it posts the filtered list on the
 * shared bus and replaces the view's list; later pages are appended instead.
 */
package gov.alvavo.card.mvp.presenter.subscribe

import bus.RxBus
import event.SubscriptionListEvent
import gov.alvavo.card.api.entity.PagesResponse
import gov.alvavo.card.api.entity.SubscriptionMsg

class SubscribeListHandler(
    private val presenter: SubscribePresenter,
    private val response: PagesResponse<List<SubscriptionMsg>>
) : Function1<List<SubscriptionMsg>, Unit> {

    override fun invoke(data: List<SubscriptionMsg>) {
        // This is set before the comparisons below, so the last-page flag uses this response; for
        // example, page 2 with maxPages 2 passes true.
        presenter.maxPages = response.maxPages
        // This reads the response given at construction, not the invoked argument; a null
        // response.data throws here.
        val listWithoutLaunch =
            response.data!!
                .filter { subscriptionMsg ->
                    subscriptionMsg.categoryId != "launch"
                }
        if (presenter.page == 1) {
            val bus = RxBus.Holder.instance
            val event = SubscriptionListEvent(listWithoutLaunch)
            if (bus.subject.hasObservers()) {
                bus.subject.onNext(event)
            }
            presenter.view.showFirstPage(listWithoutLaunch, presenter.page == presenter.maxPages)
        } else {
            presenter.view.appendList(listWithoutLaunch, presenter.page == presenter.maxPages)
        }
    }
}
