package app.parcel

import app.galnovik.model.CountyItem
import coupon.CouponCategoryCache
import gov.alvavo.card.api.entity.CategoryData
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

/**
 * State joined from the stored preferences and the screen's arguments. As a consumer (kind 9) it takes the coupon
 * categories in: each category's city and district, and its root and sub item, become the search filters.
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
                cache.addMainActive(CountyItem(0, item.city, item.city), CountyItem(0, item.city + item.district, item.district))
            }
            if (item.rootItemId.isNotEmpty()) {
                cache.addSubActive(CountyItem(0, item.rootItemId, item.rootItem), CountyItem(0, item.subItemId, item.subItem))
            }
        }
    }
}
