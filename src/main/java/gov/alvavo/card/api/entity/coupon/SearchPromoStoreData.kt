package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only earlyBird is nullable; code reading it must handle null.
 */
data class SearchPromoStoreData(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("logoImageURL")
    val logoImageURL: String,
    @b_2("distance")
    val distance: String,
    @b_2("address")
    val address: String,
    @b_2("earlyBird")
    val earlyBird: String?
)
