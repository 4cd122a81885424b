/*
 * Carries a point total from the JSON key wpoint, with its year, an optional error message and a
 * nullable list of detail items.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class HealthPointData(
    @SerializedName("wpoint")
    val point: Int = -1,
    @SerializedName("year")
    val year: Int = 2021,
    @SerializedName("errMsg")
    val errMsg: String? = null,
    @SerializedName("detail")
    val detail: List<DetailItem>? = ArrayList()
)
