/*
 * Told which child id of a ViewGroup has just become checked.
 */
package app.tabs

import android.view.ViewGroup

fun interface LinearTabCheckedListener {
    fun onCheckedChanged(group: ViewGroup, checkedId: Int)
}
