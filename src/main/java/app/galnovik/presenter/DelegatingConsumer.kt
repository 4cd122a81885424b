/*
 * Each call hands its value to Kind's forward and returns that result.
 */
package app.galnovik.presenter

import app.kinds.Kind

class DelegatingConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
