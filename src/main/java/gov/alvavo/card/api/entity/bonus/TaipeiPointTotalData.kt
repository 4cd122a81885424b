package gov.alvavo.card.api.entity.bonus

import d5.b_2

/**
 * Holds the point total from the "total" field; it has no default.
 */
data class TaipeiPointTotalData(
    @b_2("total")
    val total: Int
)
