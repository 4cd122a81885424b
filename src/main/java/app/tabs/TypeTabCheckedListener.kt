/*
 * Called with a ViewGroup and the id now checked in it.
 */
package app.tabs

import android.view.ViewGroup

fun interface TypeTabCheckedListener {
    fun onCheckedChanged(group: ViewGroup, checkedId: Int)
}
