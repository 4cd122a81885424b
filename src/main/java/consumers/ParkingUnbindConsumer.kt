package consumers

import android.app.Activity
import app.bill.ActivityTask
import gov.alvavo.card.api.entity.Response

/** The parking bills' unbind result: the edit screen closes with OK, a failing status shows its message. */
class ParkingUnbindConsumer(val kind: Int, val task: ActivityTask) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(value: Any?) = closeOnSuccess(task, value)
}

internal fun closeOnSuccess(task: ActivityTask, value: Any?) {
    val host = task.host
    host.hideLoading()
    val response = value as? Response<*, *>
    if (response == null || response.status == 0) {
        host.setResult(Activity.RESULT_OK)
        host.finish()
    } else {
        response.defaultResponseHandler(host) { _: Any? -> }
    }
}
