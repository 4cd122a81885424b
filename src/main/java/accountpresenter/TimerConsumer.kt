/*
 * A Kind step that holds only kind and target; call returns forward(value).
 */
package accountpresenter

import app.kinds.Kind

class TimerConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
