package functions

import app.kinds.Kind
import category.CategoryItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem

/** Kind function: 23 keeps the stores in the chosen main area (city); others hand the value to the captured callback. */
class DispatchFunction(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind == 23 && value is StoreDetailsItem) return value.city == (target as CategoryItem).name
        return forward(value)
    }
}
