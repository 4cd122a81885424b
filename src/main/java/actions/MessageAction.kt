package actions

import app.handler.SubscribeListLoader
import app.kinds.Kind
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.SubscriptionMsg

/** Kind action on a message (read, delete, shown). Kind 23: the server took the subscription list's message as read, and its row shows it read. */
class MessageAction@JvmOverloads constructor(target: Any?, kind: Int, extra: Any? = null) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        if (kind == 23 && value is CommonResponse) {
            val activity = (target as SubscribeListLoader).activity
            val msg = extra as SubscriptionMsg
            return value.defaultResponseHandler(activity, "", { _: Any? ->
                msg.hasRead = 1
                activity.adapter.notifyItemChanged(activity.adapter.items.indexOf(msg))
            })
        }
        return forward(value)
    }
}
