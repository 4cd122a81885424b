/*
 * A Kind whose call passes every value unchanged to forward.
 */
package app.settings

import app.kinds.Kind

class AddressConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
