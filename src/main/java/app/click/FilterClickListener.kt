/*
 * Handles the two buttons of the tickets list filter header: action 0 applies the filters and any
 * other action clears them. Both read the search text and the checked items of areaFilterAdapter,
 * cpTypeFilterAdapter and dstTypeFilterAdapter and pass them to the presenter's onFiltersChanged,
 * so the presenter receives the whole current filter state. Applying also hides the header app bar
 * and mirrors the number in its title into the activity's filterCount badge. Clearing hides that
 * badge.
 */
package app.click

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TicketsListHeaderBinding
import app.coupon.FilterOption
import gov.alvavo.card.activity.coupon.TicketsListActivity
import java.util.Objects

class FilterClickListener(private val activity: TicketsListActivity, private val filterBinding: TicketsListHeaderBinding, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.logEvent("perk_pass_filter_complete", null)
                val appBarLayout = filterBinding.appBar.root as ConstraintLayout
                appBarLayout.visibility = View.GONE

                val presenter = activity.presenter
                val queryText = filterBinding.inputLayout.editText.text.toString()
                val checkedCityFilters = activity.areaFilterAdapter.getCheckedItems()
                val checkedLevelFilters = activity.cpTypeFilterAdapter.getCheckedItems()
                val checkedTypeFilters = activity.dstTypeFilterAdapter.getCheckedItems()

                // These casts need getCheckedItems to return ArrayList instances. Any other List
                // type throws ClassCastException here, outside the try below.
                presenter.onFiltersChanged(queryText, checkedCityFilters as ArrayList<FilterOption>, checkedLevelFilters as ArrayList<FilterOption>, checkedTypeFilters as ArrayList<FilterOption>)

                try {
                    val logger = logging.LoggerAccess.a
                    val filterTitle = filterBinding.appBar.titleView as TextView
                    Objects.toString(filterTitle.getText())
                    app.log.Logger2.i()
                    // The title text is parsed as an integer. "3" shows the badge with that text
                    // and "0" hides it. Non-numeric text throws into the empty catch and leaves
                    // the badge as it was.
                    val filterCount = Integer.parseInt(filterTitle.getText().toString())

                    if (filterCount > 0) {
                        activity.binding.filterCount.visibility = View.VISIBLE
                        activity.binding.filterCount.text = filterTitle.getText()
                    } else {
                        activity.binding.filterCount.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
                return
            }

            else -> {
                // resetFilters runs before the reads, so the presenter receives the state as it
                // stands after the reset.
                activity.resetFilters()

                val presenter2 = activity.presenter
                val queryText2 = filterBinding.inputLayout.editText.text.toString()
                val checkedCityFilters2 = activity.areaFilterAdapter.getCheckedItems()
                val checkedLevelFilters2 = activity.cpTypeFilterAdapter.getCheckedItems()
                val checkedTypeFilters2 = activity.dstTypeFilterAdapter.getCheckedItems()

                presenter2.onFiltersChanged(queryText2, checkedCityFilters2 as ArrayList<FilterOption>, checkedLevelFilters2 as ArrayList<FilterOption>, checkedTypeFilters2 as ArrayList<FilterOption>)
                // The badge is hidden without parsing the title, unlike the apply branch.
                activity.binding.filterCount.visibility = View.GONE
                return
            }
        }
    }
}
