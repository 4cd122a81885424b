/*
 * Each value goes to a new ResultDispatcher of kind 28 for the activity, whatever this kind is.
 */
package cardui

import app.rx.ResultDispatcher
import gov.alvavo.card.activity.card.EditEasyCardActivity
import io.reactivex.rxjava3.functions.Consumer

class EasyCardClickConsumer(val kind: Int, val activity: EditEasyCardActivity) : Consumer<Any?> {
    override fun accept(value: Any?) = ResultDispatcher(28, activity).accept(value)
}
