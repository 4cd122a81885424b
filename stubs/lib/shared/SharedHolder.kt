// Stand-in for a library's small shared holder: kind 3 holds a pool queue; others a measured size.
package shared

import java.util.ArrayDeque

open class SharedHolder(@JvmField val kind: Int) {
    @JvmField var value: Any? = if (kind == 3) ArrayDeque<Any?>() else null
    open val width: Int get() = (value as? android.view.View)?.measuredWidth ?: 0
}
