/*
 * Runs when a message's details arrive. It hides loading and starts getSubscribeMsgById for the
 * same id, ignoring its result and sending errors to the default handler with code 22. It then
 * shows the message if one arrived.
 */
package gov.alvavo.card.mvp.presenter.subscribe

import app.agreement.ErrorConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.SubscriptionMsg
import noop.NoOpConsumers

class SubscribeMsgDetailsLoadHandler(private val presenter: SubscribeMsgDetailsPresenter, private val id: Int) :
    Function1<SubscriptionMsg?, Unit> {
    override fun invoke(subscriptionMsg: SubscriptionMsg?) {
        presenter.view.hideLoading()
        presenter.disposables.add(
            presenter.repository.getSubscribeMsgById(id.toString())
                .subscribe(NoOpConsumers.IGNORE, ErrorConsumer(defaultErrorHandle(presenter.view), 22))
        )
        // A null message leaves the screen as it was, with only loading hidden.
        subscriptionMsg?.let {
            presenter.view.showDetails(subscriptionMsg)
        }
    }
}
