/*
 * Receives the group and the id of its newly checked child.
 */
package app.tabs

import android.view.ViewGroup

fun interface TabGroupCheckedListener {
    fun onCheckedChanged(group: ViewGroup, checkedId: Int)
}
