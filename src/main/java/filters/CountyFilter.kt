package filters

import category.CategoryItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import io.reactivex.rxjava3.functions.Predicate

/** Keeps the stores whose district is the chosen sub-area. */
class CountyFilter(val kind: Int, val county: CategoryItem) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = (t as StoreDetailsItem).district == county.name
}
