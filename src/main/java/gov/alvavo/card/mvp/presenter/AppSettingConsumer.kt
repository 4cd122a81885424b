/*
 * Hands each value given to call on to forward, unchanged.
 */
package gov.alvavo.card.mvp.presenter

import app.kinds.Kind

class AppSettingConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
