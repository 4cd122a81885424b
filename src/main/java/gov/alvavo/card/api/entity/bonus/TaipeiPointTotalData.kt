package gov.alvavo.card.api.entity.bonus

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the point total from the "total" field; it has no default.
 */
data class TaipeiPointTotalData(
    @b_2("total")
    val total: Int
)
