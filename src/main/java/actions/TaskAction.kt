package actions

import app.kinds.Kind

/** Kind action run on a task's success. */
class TaskAction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
