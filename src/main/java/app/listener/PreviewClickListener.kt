/*
 * Hands each value to Kind.forward, trying extra before target.
 */
package app.listener

import app.kinds.Kind

class PreviewClickListener(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
