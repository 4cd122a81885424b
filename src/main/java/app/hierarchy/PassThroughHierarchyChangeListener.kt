/*
 * Watches the group's direct children. Each CheckableGroup added directly to group gets its own
 * TabGroupChangeListener, which is detached again when that child is removed. Every add and remove
 * event, matching or not, is then passed on to passThroughListener if one is set.
 */
package app.hierarchy

import android.view.View
import android.view.ViewGroup
import app.widget.CheckableGroup
import app.widget.TabGroupChangeListener

open class PassThroughHierarchyChangeListener(val group: ViewGroup, val kind: Int) : ViewGroup.OnHierarchyChangeListener {

    var passThroughListener: ViewGroup.OnHierarchyChangeListener? = null

    private val childListeners = HashMap<View, TabGroupChangeListener>()

    override fun onChildViewAdded(parent: View, child: View) {
        if (parent === group && child is CheckableGroup) {
            if (child.id == View.NO_ID) {
                child.id = View.generateViewId()
            }
            // The tab listener gets kind minus one, so kind 1 yields 0.
            val listener = TabGroupChangeListener(group, kind - 1)
            // Kept per child, so that removal detaches exactly the listener this child was given.
            childListeners[child] = listener
            child.addChangeListener(listener)
        }
        passThroughListener?.onChildViewAdded(parent, child)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        if (parent === group && child is CheckableGroup) {
            childListeners.remove(child)?.let { child.removeChangeListener(it) }
        }
        passThroughListener?.onChildViewRemoved(parent, child)
    }
}
