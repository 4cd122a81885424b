package agreement

import app.kinds.Kind

/** Kind callback run once an agreement is accepted (0), or withdrawn (1: its details screen closes). */
class AgreementConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = if (kind == 1) consumers.closeOnSuccess(target as app.bill.ActivityTask, value) else forward(value)
}
