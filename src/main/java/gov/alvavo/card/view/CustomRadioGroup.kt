/*
 * A ConstraintLayout that tracks one checked child by id in checkedId and caches looked-up child
 * views by id in childViewCache. When a child is added already checked, the previously checked
 * child is unchecked and the new child becomes the selection. After inflation, a checkedId set
 * beforehand is pushed down to its child. Every selection change ends in onCheckedIdChanged, which
 * stores the id and, when a listener is set, switches the points-history filter of the
 * TaipeiPointInfoActivity behind that listener. ignoreCheckChange is true only while the group
 * itself calls setChildChecked.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch7.CallbackDispatcher2
import gov.alvavo.card.R
import gov.alvavo.card.activity.card.TaipeiPointInfoActivity
import hierarchy.HierarchyChangeHandler
import app.widget.CheckableGroup
import widget.GroupCheckedListener
import app.widget.TabGroupChangeListener

class CustomRadioGroup(context: Context, attrs: AttributeSet):
        ConstraintLayout(context, attrs) {

    /**
     * Raised only around the group's own setChildChecked calls and cleared before
     * onCheckedIdChanged runs; it is a public JvmField so other code can read it.
     */
    @JvmField var ignoreCheckChange = false
    var onCheckedChangeListener: GroupCheckedListener? = null

    /**
     * Filled lazily by setChildChecked; only views that findViewById actually found are stored, so
     * an unknown id is searched again on every call.
     */
    private val childViewCache = HashMap<Int, View>()

    /**
     * View.NO_ID means nothing is checked, and both addView and onFinishInflate skip their
     * unchecking or re-checking step in that case.
     */
    @JvmField var checkedId = View.NO_ID

    private val childClickListener = TabGroupChangeListener(this, 1)

    /**
     * Installed on the superclass in init; the overridden setOnHierarchyChangeListener hands
     * outside listeners to this handler instead of replacing it.
     */
    private val hierarchyChangeListener = HierarchyChangeHandler(this, 2)

    init {
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    /**
     * A checked child takes over the selection before it is attached: the old child is unchecked
     * with the flag raised, then the new id is reported. Unchecked children are added without
     * touching the selection.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if(child is CheckableGroup && child.isChecked) {
            ignoreCheckChange = true
            if(checkedId != View.NO_ID) {
                setChildChecked(checkedId, false)
            }
            ignoreCheckChange = false
            onCheckedIdChanged(child.id)
        }
        super.addView(child, index, params)
    }

    /**
     * Only ConstraintLayout.LayoutParams count as valid for children, and XML attributes are
     * always turned into that type.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is ConstraintLayout.LayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(context, attrs)
    }

    /**
     * If checkedId was set before the children existed, for example checkedId =
     * R.id.pointsHistoryAdd, that child is checked once inflation ends and the filter handler runs
     * for it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if(checkedId != View.NO_ID) {
            ignoreCheckChange = true
            setChildChecked(checkedId, true)
            ignoreCheckChange = false
            onCheckedIdChanged(checkedId)
        }
    }

    /**
     * The id is stored even when no listener is set; only a set listener triggers the filter
     * switch. The cast throws ClassCastException if the listener is not a CallbackDispatcher2 or
     * its target is not a TaipeiPointInfoActivity.
     */
    fun onCheckedIdChanged(checkedId: Int) {
        this.checkedId = checkedId
        val listener = onCheckedChangeListener

        if(listener != null) {
            val view = childViewCache[checkedId]
            val id = this@CustomRadioGroup.checkedId

            // The listener wraps the point info screen; switch its history filter
            val activity: TaipeiPointInfoActivity = (listener as CallbackDispatcher2).target as TaipeiPointInfoActivity
            // Each of the four ids maps to a state 0 to 3, used as both pointsLoadState and
            // filterType; when the state already matches, nothing is reloaded. For example,
            // picking pointsHistoryExpire while the state is 0 sets both to 2, clears
            // filteredItems and reapplies the filter. Any other id does nothing.
            when (id) {
                R.id.pointsHistoryAll ->
                    if (activity.pointsLoadState != 0) {
                        activity.pointsLoadState = 0
                        val adapter = activity.adapter
                        adapter.filteredItems.clear()
                        adapter.filterType = 0
                        adapter.applyFilter()
                    }
                R.id.pointsHistoryAdd ->
                    if (activity.pointsLoadState != 1) {
                        activity.pointsLoadState = 1
                        val adapter = activity.adapter
                        adapter.filteredItems.clear()
                        adapter.filterType = 1
                        adapter.applyFilter()
                    }
                R.id.pointsHistoryExpire ->
                    if (activity.pointsLoadState != 2) {
                        activity.pointsLoadState = 2
                        val adapter = activity.adapter
                        adapter.filteredItems.clear()
                        adapter.filterType = 2
                        adapter.applyFilter()
                    }
                R.id.pointsHistoryUse ->
                    if (activity.pointsLoadState != 3) {
                        activity.pointsLoadState = 3
                        val adapter = activity.adapter
                        adapter.filteredItems.clear()
                        adapter.filterType = 3
                        adapter.applyFilter()
                    }
            }
        }
    }

    /**
     * The cache is checked first and findViewById only on a miss; an id that matches no view, or a
     * view that is not a CheckableGroup, is silently ignored.
     */
    fun setChildChecked(id: Int, checked: Boolean) {
        var view = childViewCache[id]
        if(view == null) {
            view = findViewById<View>(id)
            if(view != null) {
                childViewCache[id] = view
            }
        }
        if(view != null && view is CheckableGroup) {
            view.isChecked = checked
        }
    }

    /**
     * Outside listeners are stored in the handler so the group's own hierarchy tracking stays
     * installed.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        hierarchyChangeListener.listener = listener
    }

    /**
     * Only a CallbackDispatcher2 is accepted here, which matches the cast in onCheckedIdChanged.
     */
    fun setOnCheckedChangeListener(listener: CallbackDispatcher2) { onCheckedChangeListener = listener }
}
