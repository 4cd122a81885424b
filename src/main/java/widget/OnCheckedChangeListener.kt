/*
 * Same shape as GroupCheckedListener: the group and its newly checked id.
 */
package widget

import android.view.ViewGroup

fun interface OnCheckedChangeListener {
    fun onCheckedChanged(group: ViewGroup, checkedId: Int)
}
