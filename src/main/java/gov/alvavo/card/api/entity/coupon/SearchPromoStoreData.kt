/*
 * Describes one store entry in a promotional store search result, as Gson maps it from JSON.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * earlyBird is the only property declared nullable; the others are declared non-null.
 */
data class SearchPromoStoreData(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logoImageURL")
    val logoImageURL: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("earlyBird")
    val earlyBird: String?
)
