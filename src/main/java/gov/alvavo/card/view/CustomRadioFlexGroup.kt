/*
 * A flexbox container that tracks one checked checkable child by checkedId. When a child arrives
 * already checked, the previously checked child is unchecked first and the new id is stored. After
 * inflation, the stored id is checked again. updatingChecked is raised around these programmatic
 * changes. Hierarchy events pass through passThroughListener, which wraps any listener set from
 * outside. setViewChecked caches looked-up children by id.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import listener.PassThroughListener
import app.widget.CheckableGroup
import widget.OnCheckedChangeListener
import app.widget.TabGroupChangeListener

class CustomRadioFlexGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FlexboxLayout(context, attrs) {

    @JvmField var checkedId = View.NO_ID
    /**
     * Caches lookups so repeated checks of the same id skip findViewById.
     */
    private val checkableViewCache = HashMap<Int, View>()
    @JvmField var updatingChecked = false
    private val internalChangeListener = TabGroupChangeListener(this, 0)

    var onCheckedChangeListener: OnCheckedChangeListener?
        get() = null
        set(value) {}

    private val passThroughListener = PassThroughListener(this, 1)

    init {
        // Calls super because this class's override below only stores a delegate. Without this
        // call, passThroughListener would never be installed.
        super.setOnHierarchyChangeListener(passThroughListener)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CheckableGroup && child.isChecked) {
            updatingChecked = true
            // For example, if id 5 is checked and a checked child with id 7 is added, id 5 is
            // unchecked and checkedId becomes 7.
            if (checkedId != View.NO_ID)
                setViewChecked(checkedId, false)
            updatingChecked = false
            checkedId = child.getId()
        }
        super.addView(child, index, params)
    }

    /**
     * Params of any other type are converted by generateLayoutParams before the child is added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean = when (p) {
        is FlexboxLayout.LayoutParams -> true
        else -> false
    }

    override fun generateLayoutParams(attrs: AttributeSet): FlexboxLayout.LayoutParams {
        return FlexboxLayout.LayoutParams(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children inflated from XML pass through addView first, so checkedId may already hold the
        // checked child's id. Here it is checked again.
        val id = checkedId
        if (id != View.NO_ID) {
            updatingChecked = true
            setViewChecked(id, true)
            updatingChecked = false
            checkedId = checkedId
        }
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // Outside listeners become the delegate instead of replacing passThroughListener, so both
        // keep receiving events.
        passThroughListener.delegate = listener
    }

    fun setViewChecked(id: Int, checked: Boolean) {
        var tab = checkableViewCache[id]
        if (tab == null) {
            // findViewById searches this view and all descendants, not only direct children.
            tab = findViewById<View>(id)
            if (tab != null) {
                checkableViewCache[id] = tab
            }
        }
        // A view that is found but is not a CheckableGroup is cached and otherwise ignored.
        if (tab != null && tab is CheckableGroup) {
            tab.setChecked(checked)
        }
    }

}
