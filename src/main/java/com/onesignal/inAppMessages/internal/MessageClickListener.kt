/*
 * Passes each call's value on through Kind's forward, with no handling of its own.
 */
package com.onesignal.inAppMessages.internal

import app.kinds.Kind

class MessageClickListener(target: Any?, extra: Any?, more: Any?, kind: Int) : Kind(kind, target, extra, more) {
    override fun call(value: Any?): Any? = forward(value)
}
