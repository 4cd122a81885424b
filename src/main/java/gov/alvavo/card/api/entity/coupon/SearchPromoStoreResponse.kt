package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list size is not checked against itemsPerPage or totals.
 */
data class SearchPromoStoreResponse(
    @b_2("totalPages")
    val totalPages: Int,
    @b_2("currentPage")
    val currentPage: Int,
    @b_2("itemsPerPage")
    val itemsPerPage: Int,
    @b_2("totals")
    val totals: Int,
    @b_2("list")
    val promoStoreDataList: List<SearchPromoStoreData>
)
