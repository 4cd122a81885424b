package listener

import android.view.ViewGroup
import app.hierarchy.PassThroughHierarchyChangeListener

class PassThroughListener(group: ViewGroup, kind: Int) : PassThroughHierarchyChangeListener(group, kind) {
    var delegate: ViewGroup.OnHierarchyChangeListener?
        get() = passThroughListener
        set(value) { passThroughListener = value }
}
