/*
 * A ConstraintLayout that keeps a single checkable child checked and records only that child's id.
 * When a checked child is added, the previously checked one is unchecked through setChildChecked.
 * After inflation, the recorded child is checked again with suppressCheckCallback raised around
 * the call. The group's own hierarchy listener stays installed, and listeners set from outside are
 * stored on it.
 */
package gov.alvavo.card.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.hierarchy.PassThroughHierarchyChangeListener
import app.widget.CheckableGroup
import app.widget.TabGroupChangeListener
import app.tabs.TypeTabCheckedListener

class TypeTabGroup(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val hierarchyListener: PassThroughHierarchyChangeListener
    private val childListener = TabGroupChangeListener(this, 3)
    private val childViews: HashMap<Int, View> = HashMap()

    // id of the checked child, NO_ID when none is checked
    @JvmField var checkedId = Companion.NO_ID
    @JvmField var suppressCheckCallback = false
    var onCheckedChangeListener: TypeTabCheckedListener?
        get() = null
        set(onCheckedChangeListener) {
        }

    override fun setOnHierarchyChangeListener(
        onHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener
    ) {
        // The caller's listener is kept as passThroughListener instead of replacing the group's
        // own.
        hierarchyListener.passThroughListener = onHierarchyChangeListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val checkedId = checkedId
        // NO_ID means no checked child was added, so nothing is checked again.
        if (checkedId != NO_ID) {
            suppressCheckCallback = true
            setChildChecked(checkedId, true)
            suppressCheckCallback = false
            this.checkedId = this.checkedId
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // This runs before super.addView, so the old child is found and unchecked while the new
        // one is not yet attached. The last checked child added wins.
        if (child is CheckableGroup && child.isChecked()) {
            suppressCheckCallback = true
            if (checkedId != NO_ID) {
                setChildChecked(checkedId, false)
            }
            suppressCheckCallback = false
            checkedId = child.getId()
        }
        super.addView(child, index, params)
    }

    fun setChildChecked(id: Int, checked: Boolean) {
        // A cache hit is used first; otherwise findViewById is tried, and only non-null results
        // are cached. A missing id, or a view that is not a CheckableGroup, leaves everything
        // unchanged.
        var checkable: View? = childViews[id]
        if (checkable == null) {
            checkable = findViewById(id)
            if (checkable != null) {
                childViews[id] = checkable
            }
        }
        if (checkable is CheckableGroup) {
            checkable.setChecked(checked)
        }
    }

    /**
     * Together with generateLayoutParams, this gives XML children ConstraintLayout params.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is ConstraintLayout.LayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(context, attrs)
    }

    companion object {
        private val NO_ID = View.NO_ID
    }

    init {
        hierarchyListener =
            PassThroughHierarchyChangeListener(this, 4)
        // Registered through super, since the override above only stores a pass-through listener.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }
}
