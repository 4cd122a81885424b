/*
 * After a message is marked read, it logs the event and posts a SubscriptionReadEvent on the
 * shared bus when anything listens. It then has the view mark that message read.
 */
package gov.alvavo.card.mvp.presenter.subscribe

import bus.RxBus
import event.SubscriptionReadEvent
import gov.alvavo.card.api.entity.SubscriptionMsg
import logging.Logger

class SubscribeReadHandler(private val msg: SubscriptionMsg, private val presenter: SubscribePresenter) :
    Function1<Void?, Unit> {
    override fun invoke(r: Void?) {
        Logger.log("showSubscriptionMsgHasRead")
        val bus = RxBus.Holder.instance
        val event = SubscriptionReadEvent(msg)
        if (bus.subject.hasObservers()) {
            bus.subject.onNext(event)
        }
        presenter.view.markRead(msg)
    }
}
