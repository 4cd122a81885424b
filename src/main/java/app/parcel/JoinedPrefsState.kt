package app.parcel

import android.view.View
import app.click.CouponCategoryCallback
import app.click.CouponItemComparator
import app.dialog.PickData
import app.galnovik.model.CountyItem
import app.ui.TextInputFilter
import app.widget.TitledDialogController
import gov.alvavo.card.R
import kotlin.jvm.internal.Ref
import coupon.CouponCategoryCache
import gov.alvavo.card.api.entity.CategoryData
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

/**
 * State joined from the stored preferences and the screen's arguments. As a consumer (kind 9) it takes the coupon
 * categories in: each category's city and district, and its root and sub item, become the search filters, offered
 * by the screen's pickers.
 */
class JoinedPrefsState @JvmOverloads constructor(
    val target: Any? = null,
    val mainCounty: Any? = null,
    val subCounty: Any? = null,
    val mainActive: Any? = null,
    val subActive: Any? = null,
    val kind: Int = 0
) : Consumer<Any?> {
    var factories: Any? = null

    override fun accept(value: Any?) {
        val cache = target as? CouponCategoryCache ?: return
        val data = (if (value is Response<*, *>) value.data else value) as? List<*> ?: return
        for (item in data.filterIsInstance<CategoryData>()) {
            if (item.city.isNotEmpty()) {
                val city = CountyItem(0, item.city, item.city)
                // A category over a whole city (no district) offers the city alone: no nameless district to pick.
                if (item.district.isEmpty()) cache.mainActiveFilters.getOrPut(city) { ArrayList() }
                else cache.addMainActive(city, CountyItem(0, item.city + item.district, item.district))
            }
            if (item.rootItemId.isNotEmpty()) {
                cache.addSubActive(CountyItem(0, item.rootItemId, item.rootItem), CountyItem(0, item.subItemId, item.subItem))
            }
        }
        // The screen's two pickers: area (city, then its districts) and category (root, then its sub items).
        // The first commit's all-districts item leaves the categories and heads each city's districts under the
        // city's own id, which the list's search reads as no district: a city with districts is searched whole.
        val allDistricts = cache.subCounties.keys.first { it.id == "-9999" }.also { cache.subCounties.remove(it) }
        for ((city, districts) in cache.mainActiveFilters)
            cache.mainCounties[city] = if (districts.isEmpty()) districts else listOf(CountyItem(0, city.id, allDistricts.title)) + districts
        cache.subCounties.putAll(cache.subActiveFilters)
        picker(cache, cache.activity.binding.primaryLabel, cache.mainCounties, mainCounty, subCounty, 0)
        picker(cache, cache.activity.binding.secondaryLabel, cache.subCounties, mainActive, subActive, 1)
    }

    /** Lists the map's entries on the field, restores the screen's argument or picks the first, and hands picks on. */
    private fun picker(cache: CouponCategoryCache, field: View, map: Map<CountyItem, List<CountyItem>>, main: Any?, sub: Any?, mode: Int) {
        val activity = cache.activity
        val title = activity.getString(if (mode == 0) R.string.title_search_main_county else R.string.category)
        val picker = TitledDialogController(activity, title, false)
        val items = map.entries.map { PickData(it, it.key.title) }.sortedWith(CouponItemComparator(2 + mode))
        picker.setItems(items, null)
        picker.setOnThrottledClickListener(field, TextInputFilter(3))
        picker.onItemSelected = CouponCategoryCallback(activity.binding, activity, Ref.ObjectRef<CountyItem?>().also { it.element = sub as CountyItem? }, mode)
        val restored = items.firstOrNull { (it.data as Map.Entry<*, *>).key == main }
        if (restored != null) picker.updateSelection(restored) else picker.selectIndex(0)
    }
}
