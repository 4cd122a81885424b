/*
 * A Kind that only forwards each value, whatever its kind.
 */
package click

import app.kinds.Kind

class FragmentClickListener(kind: Int, fragment: Any?) : Kind(kind, fragment, null, null) {
    override fun call(value: Any?): Any? = forward(value)
}
