/*
 * Declares the region and category selector's view. It covers loading, the county and active item
 * groups, region and category lists with their empty states, and the coupon category result.
 */
package contract

import android.content.Context
import category.CategoryGroup
import category.CategoryItem
import gov.alvavo.card.api.entity.CategoryData

/** The region/category selector, as TypeSelectorPresenter and its view holder share it. */
interface TypeSelectorView {
    /**
     * The context is nullable, so a caller must handle the view having none, for example when it
     * is detached.
     */
    fun getContext(): Context?
    fun showLoading()
    fun hideLoading()
    fun clearActiveItems()
    fun showActiveItems(activeItem: List<CategoryGroup>)
    fun clearCountyItems()
    fun showCountyItems(countyItems: List<CategoryGroup>)
    fun postCategories(categories: List<CategoryData>)
    /**
     * Each map goes from a CategoryItem to its list of CategoryItems, one map for the country
     * items and one for the active items.
     */
    fun setCategoryData(countryMap: HashMap<CategoryItem, List<CategoryItem>>, activeMap: HashMap<CategoryItem, List<CategoryItem>>)
    fun showRegions(regions: List<CategoryItem>)
    fun showNoRegion()
    fun showCategories(categories: List<CategoryItem>)
    fun showNoCategory()
    /**
     * The response is untyped, so the implementation must check or cast it before use.
     */
    fun showCouponCategory(couponToken: String, response: Any?)
}
