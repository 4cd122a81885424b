/*
 * Exposes the parent class's pass-through hierarchy listener as a read-write listener property.
 */
package hierarchy

import android.view.ViewGroup
import app.hierarchy.PassThroughHierarchyChangeListener

class HierarchyChangeHandler(group: ViewGroup, kind: Int) : PassThroughHierarchyChangeListener(group, kind) {
    var listener: ViewGroup.OnHierarchyChangeListener?
        get() = passThroughListener
        set(value) { passThroughListener = value }
}
