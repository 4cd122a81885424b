/*
 * A Kind whose call hands every value to forward, whatever the kind.
 */
package app.dispatch6

import app.kinds.Kind

class CaseCreatedConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
