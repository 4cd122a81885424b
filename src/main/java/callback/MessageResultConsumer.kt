/*
 * Kind 0 only hides loading. Any other kind reads the value as a Response and, through
 * defaultResponseHandler, shows its data as messages, or an empty list when the data is null.
 */
package callback

import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.message.MyMsgData
import gov.alvavo.card.mvp.presenter.MyMessagePresenter
import io.reactivex.rxjava3.functions.Consumer

/** The message list's request: 0 ends loading, 1 shows the messages. */
class MessageResultConsumer(val presenter: MyMessagePresenter, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val view = presenter.view
        if (kind == 0) {
            view.hideLoading()
            return
        }
        (value as Response<*, *>).defaultResponseHandler(view) { data: Any? ->
            view.showMessages((data as List<MyMsgData>?) ?: emptyList())
        }
    }
}
