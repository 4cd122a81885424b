/*
 * Receives the message-details request's result, lets Response.defaultResponseHandler judge it
 * against the presenter's view, and hands the message, with this id, to a new
 * SubscribeMsgDetailsLoadHandler.
 */
package detail

import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.mvp.presenter.subscribe.SubscribeMsgDetailsLoadHandler
import gov.alvavo.card.mvp.presenter.subscribe.SubscribeMsgDetailsPresenter
import io.reactivex.rxjava3.functions.Consumer

/** The fetched subscription message: a passing reply is shown (and marked read). */
class MsgDetailsConsumer(val presenter: SubscribeMsgDetailsPresenter, val id: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // The value must be a Response; any other type throws ClassCastException here.
        val response = value as Response<*, *>
        response.defaultResponseHandler(presenter.view) { data: Any? ->
            SubscribeMsgDetailsLoadHandler(presenter, id).invoke(data as SubscriptionMsg?)
        }
    }
}
