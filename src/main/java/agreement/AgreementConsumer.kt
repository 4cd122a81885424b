package agreement

import app.kinds.Kind

/** Kind callback run once an agreement is accepted. */
class AgreementConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
