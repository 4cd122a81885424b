/*
 * Handles an item picked from a list: mode 0 stores its data as the activity's secondary county
 * filter and shows its title in the third label. Other modes pass the item to
 * SearchCouponCategoryCallback with the same mode.
 */
package app.click

import app.binding.SearchCouponCategoryBinding
import app.dialog.PickData
import app.galnovik.model.CountyItem
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity

class FilterSelectionListener(
    private val binding: SearchCouponCategoryBinding,
    private val activity: SearchCouponCategoryActivity,
    private val mode: Int
) : (PickData) -> Unit {
    override fun invoke(item: PickData) {
        when (mode) {
            0 -> {
                activity.secondaryFilter = item.data as CountyItem?
                binding.thirdLabel.setText(item.title)
            }
            else -> SearchCouponCategoryCallback(binding, activity, mode).invoke(item)
        }
    }
}
