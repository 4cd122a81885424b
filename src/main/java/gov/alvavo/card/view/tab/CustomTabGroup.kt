/*
 * A ConstraintLayout tab bar that keeps one checkable child checked and turns the checked id into
 * a pager page. When a checked child is added during inflation, the previously checked child is
 * unchecked through setChildChecked and the new id is recorded by selectTab. onFinishInflate then
 * checks the recorded child again. selectTab reaches the pager through the checked-change
 * listener, so the page moves only once that listener is set. The group's own hierarchy listener,
 * installed in init, stays in place, and listeners set from outside are stored on it.
 */
package gov.alvavo.card.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TabPagerBinding
import app.galnovik.view.DispatchCallback
import app.event.CommonUtils
import app.hierarchy.PassThroughHierarchyChangeListener
import app.tabs.TabGroupCheckedListener
import app.widget.CheckableGroup
import app.widget.TabGroupChangeListener
import gov.alvavo.card.R

class CustomTabGroup(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    var onCheckedChangeListener: TabGroupCheckedListener? = null
    private val hierarchyListener: PassThroughHierarchyChangeListener
    private val childListener = TabGroupChangeListener(this, 2)
    private val childViews: HashMap<Int, View> = HashMap()

    // id of the checked tab, NO_ID when none is checked
    @JvmField var checkedId = Companion.NO_ID
    /**
     * Raised only while the group itself checks or unchecks a child during inflation.
     */
    @JvmField var suppressCheckCallback = false

    override fun setOnHierarchyChangeListener(
        onHierarchyChangeListener: ViewGroup.OnHierarchyChangeListener
    ) {
        // The group's own listener stays registered, and the caller's listener is kept as its
        // passThroughListener.
        hierarchyListener.passThroughListener = onHierarchyChangeListener
    }

    /**
     * Re-applies the id recorded while children were added. It checks that child with
     * suppressCheckCallback raised, then calls selectTab so the pager follows. With NO_ID nothing
     * happens.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val checkedId = checkedId
        if (checkedId != NO_ID) {
            suppressCheckCallback = true
            setChildChecked(checkedId, true)
            suppressCheckCallback = false
            selectTab(this.checkedId)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // This runs before super.addView, so the previous checked child is still found and
        // unchecked while the new one is not yet attached. If two children arrive checked, the
        // later one wins.
        if (child is CheckableGroup && child.isChecked()) {
            suppressCheckCallback = true
            if (checkedId != NO_ID) {
                setChildChecked(checkedId, false)
            }
            suppressCheckCallback = false
            selectTab(child.getId())
        }
        super.addView(child, index, params)
    }

    // Stores the checked id and moves the pager to the page of the checked tab.
    fun selectTab(checkedId: Int) {
        // The listener must be a DispatchCallback whose target is a TabPagerBinding, or the casts
        // throw. R.id.index_tab maps to page 0 and R.id.build_tab to page 1, both without smooth
        // scrolling. Any other id, or a null listener, only stores checkedId.
        this.checkedId = checkedId
        if (null != onCheckedChangeListener) {
            val currentView = childViews[this.checkedId]
            val viewPager =
                ((onCheckedChangeListener as DispatchCallback).target as TabPagerBinding).viewPager
            when (this.checkedId) {
                R.id.index_tab -> {
                    viewPager.setCurrentItem(
                        0,
                        false
                    )
                }
                R.id.build_tab -> viewPager.setCurrentItem(
                    1,
                    false
                )
            }
        }
    }

    fun setChildChecked(id: Int, checked: Boolean) {
        // Looks in the cache first and falls back to findViewById, caching only views that are
        // found. An id that is not found, or a view that is not a CheckableGroup, changes nothing.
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
        setBackground(CommonUtils.getDrawableCompat(resources, R.drawable.tab_bg))
        hierarchyListener =
            PassThroughHierarchyChangeListener(this, 3)
        // Registered through super, because the override above would only store it as a
        // pass-through.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }
}
