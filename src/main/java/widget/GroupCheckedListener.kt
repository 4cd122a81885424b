/*
 * Callback reporting a view group and the child id now checked.
 */
package widget

import android.view.ViewGroup

fun interface GroupCheckedListener {
    fun onCheckedChanged(group: ViewGroup, checkedId: Int)
}
