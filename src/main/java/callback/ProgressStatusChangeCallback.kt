package callback

import android.content.Context
import app.kinds.Kind

/** Kind callback of the update check: the result reaches [listener]. */
class ProgressStatusChangeCallback(kind: Int, @JvmField val flag: Boolean) : Kind(kind, null, null, null) {
    var context: Context? = null
    var listener: Any? = null
    override fun call(value: Any?): Any? = (listener as? Kind)?.call(value)
}
