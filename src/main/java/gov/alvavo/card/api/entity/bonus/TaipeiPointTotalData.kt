/*
 * Holds a single integer total that Gson reads from the JSON key "total".
 */
package gov.alvavo.card.api.entity.bonus

import com.google.gson.annotations.SerializedName

data class TaipeiPointTotalData(
    @SerializedName("total")
    val total: Int
)
