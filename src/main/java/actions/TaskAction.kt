package actions

import app.kinds.Kind

/** Kind action run on a task's success; kind 12 is the EasyCard edit screen's load ending (doOnEvent): its loading goes. */
class TaskAction(kind: Int, target: Any?) : Kind(kind, target, null, null), io.reactivex.rxjava3.functions.BiConsumer<Any?, Any?> {
    override fun call(value: Any?): Any? = forward(value)

    override fun accept(value: Any?, error: Any?) {
        ((target as app.bill.ActivityTask).host as gov.alvavo.card.activity.card.EditEasyCardActivity).hideLoading()
    }
}
