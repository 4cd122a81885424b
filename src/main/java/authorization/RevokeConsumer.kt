package authorization

import app.bill.ActivityTask
import consumers.closeOnSuccess

/** A third-party authorisation was revoked: its details screen closes. */
class RevokeConsumer(val kind: Int, val task: ActivityTask) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(value: Any?) = closeOnSuccess(task, value)
}
