/*
 * Wraps one page of store search results and its paging counters, as Gson reads them from JSON.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "list" maps to promoStoreDataList, the only property whose name differs from its
 * key.
 */
data class SearchPromoStoreResponse(
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("currentPage")
    val currentPage: Int,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int,
    @SerializedName("totals")
    val totals: Int,
    @SerializedName("list")
    val promoStoreDataList: List<SearchPromoStoreData>
)
