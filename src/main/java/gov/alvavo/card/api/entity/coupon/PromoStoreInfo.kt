/*
 * Holds one promotional store's details as Gson reads them from JSON, with each property bound by
 * @SerializedName to the key of the same spelling.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and distance are typed as String, so callers must parse them before doing any
 * arithmetic.
 */
data class PromoStoreInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("categories")
    val categories: List<PromoCategory>,
    @SerializedName("address")
    val address: String,
    @SerializedName("bannerImageURL")
    val bannerImageURL: String,
    @SerializedName("xcoordinate")
    val xcoordinate: String,
    @SerializedName("ycoordinate")
    val ycoordinate: String,
    @SerializedName("distance")
    val distance: String
)
