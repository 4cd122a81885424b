/*
 * Kind subclass whose call passes every value straight to the inherited forward.
 */
package app.webview

import app.kinds.Kind

class BaseViewModel(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
