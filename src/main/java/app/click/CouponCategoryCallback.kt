/*
 * Handles the result of a pick dialog on the coupon category search screen. Mode 0 updates the
 * first filter level and any other mode updates the second. The picked PickData carries a map
 * entry: its key becomes the active filter, and its value list feeds a nested
 * TitledDialogController picker for the child level. Choosing a parent sets the child filter on
 * the activity to null, then either hides the child group when there are no children or builds a
 * sorted picker wired to a FilterSelectionListener. A one-shot selection held in selectedRef is
 * applied to that picker and then cleared.
 */
package app.click

import android.view.View
import app.binding.SearchCouponCategoryBinding
import app.dialog.PickData
import app.galnovik.model.CountyItem
import app.ui.TextInputFilter
import app.widget.TitledDialogController
import gov.alvavo.card.R
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity
import kotlin.jvm.internal.Ref

/**
 * selectedRef is shared with the caller, so a pending child selection can be handed in and
 * consumed here. mode picks which pair of activity filters, which label and which group are
 * driven.
 */
class CouponCategoryCallback(
    private val binding: SearchCouponCategoryBinding,
    private val activity: SearchCouponCategoryActivity,
    private val selectedRef: Ref.ObjectRef<CountyItem?>,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A null result leaves every label, filter and group untouched, in both modes.
        val data = result as PickData?

        when (mode) {
            0 -> {
                if (data != null) {
                    binding.primaryLabel.setText(data.title)

                    // The payload must be a non-null entry, or the !! below throws
                    // NullPointerException. Its value list holds the children of the key.
                    val map = data.data as Map.Entry<CountyItem, List<CountyItem>>?
                    val currentPrimary = selectedRef.element

                    activity.primaryFilter = map!!.key
                    // Clearing the child filter here keeps a child of the former parent from
                    // staying active. The picker's listener may set a new one later.
                    activity.secondaryFilter = null

                    val activityBinding = activity.binding

                    if (map!!.value.isEmpty()) {
                        activityBinding.primaryGroup.visibility = View.GONE
                    } else {
                        val titleText = activity.getString(R.string.district)
                        val spinner = TitledDialogController(activity, titleText, false)
                        activityBinding.primaryGroup.visibility = View.VISIBLE

                        val filterItems = map!!.value.map { SearchCouponCategoryActivity.createFilterModel(it) }
                        // Example: children C, A and B are turned into filter models and ordered
                        // by the comparator for index 0, so index 0 of the picker is the first
                        // sorted item, not the first one in the list.
                        val sortedItems = filterItems.sortedWith(CouponItemComparator(0))
                        spinner.setItems(sortedItems, null)

                        spinner.setOnThrottledClickListener(activityBinding.primaryAnchor, TextInputFilter(3))
                        val listener = FilterSelectionListener(
                            activityBinding,
                            activity,
                            0
                        )
                        // FilterSelectionListener with index 0 receives later picks from this
                        // controller and writes them back to the activity.
                        spinner.onItemSelected = listener

                        // Restore the previous choice, or fall back to the first entry
                        if (currentPrimary != null) {
                            spinner.updateSelection(
                                SearchCouponCategoryActivity.createFilterModel(currentPrimary)
                            )
                        } else {
                            spinner.selectIndex(0)
                        }
                    }

                    // Clearing after use makes the restore happen at most once, so a later pick of
                    // a parent falls back to index 0. This also runs when the group was hidden,
                    // which drops the pending choice.
                    selectedRef.element = null
                }
            }
            else -> {
                if (data != null) {
                    binding.secondaryLabel.setText(data.title)

                    val map = data.data as Map.Entry<CountyItem, List<CountyItem>>?
                    val currentSecondary = selectedRef.element

                    // Same flow as mode 0, but on the tertiary and quaternary filters, the
                    // secondary label and group, and comparator and listener index 1.
                    activity.tertiaryFilter = map!!.key
                    activity.quaternaryFilter = null

                    val activityBinding = activity.binding

                    if (map!!.value.isEmpty()) {
                        activityBinding.secondaryGroup.visibility = View.GONE
                    } else {
                        activityBinding.secondaryGroup.visibility = View.VISIBLE
                        val titleText = activity.getString(R.string.category)
                        val spinner = TitledDialogController(activity, titleText, false)

                        val filterItems = map!!.value.map { SearchCouponCategoryActivity.createFilterModel(it) }
                        val sortedItems = filterItems.sortedWith(CouponItemComparator(1))
                        spinner.setItems(sortedItems, null)

                        spinner.setOnThrottledClickListener(activityBinding.secondaryAnchor, TextInputFilter(3))
                        val listener = FilterSelectionListener(
                            activityBinding,
                            activity,
                            1
                        )
                        spinner.onItemSelected = listener

                        // Restore the previous choice, or fall back to the first entry
                        if (currentSecondary != null) {
                            spinner.updateSelection(
                                SearchCouponCategoryActivity.createFilterModel(currentSecondary)
                            )
                        } else {
                            spinner.selectIndex(0)
                        }
                    }

                    selectedRef.element = null
                }
            }
        }
    }
}
