package consumers

import android.app.Activity
import app.bill.ActivityTask
import gov.alvavo.card.api.entity.Response

/** A task's result: its screen closes with OK, a failing status shows its message. */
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
