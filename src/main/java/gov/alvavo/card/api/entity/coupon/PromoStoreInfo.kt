package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName as b_2

/**
 * Coordinates and distance are strings, so numeric use such as sorting needs parsing first.
 */
data class PromoStoreInfo(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("description")
    val description: String,
    @b_2("categories")
    val categories: List<PromoCategory>,
    @b_2("address")
    val address: String,
    @b_2("bannerImageURL")
    val bannerImageURL: String,
    @b_2("xcoordinate")
    val xcoordinate: String,
    @b_2("ycoordinate")
    val ycoordinate: String,
    @b_2("distance")
    val distance: String
)
