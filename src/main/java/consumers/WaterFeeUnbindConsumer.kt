package consumers

import app.bill.ActivityTask

/** The water bills' unbind result: the edit screen closes with OK, a failing status shows its message. */
class WaterFeeUnbindConsumer(val kind: Int, val task: ActivityTask) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(value: Any?) = closeOnSuccess(task, value)
}
