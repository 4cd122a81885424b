package adapter

import gov.alvavo.card.api.entity.BasicResponse
import io.reactivex.rxjava3.functions.Consumer

/** Hands a request's response to the screen's handler (kind tells the request apart). */
class ResponseConsumer(val handler: (BasicResponse<*>) -> Unit, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) = handler(value as BasicResponse<*>)
}
