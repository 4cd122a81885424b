/*
 * Holds one page of a store listing as Gson maps it from JSON: the store items, paging counters,
 * sort columns, status and reason text. Every field has a default, so absent keys keep their
 * defaults.
 */
package gov.alvavo.card.api.entity.store

import com.google.gson.annotations.SerializedName

data class GetStoresResponse (
    @SerializedName("size") val size : Int = 0,
    @SerializedName("data") val data: List<StoreDataItem> = ArrayList(),
    @SerializedName("maxPages") val maxPages : Int = 0,
    @SerializedName("orderColumns") val orderColumns: List<String> = ArrayList(),
    @SerializedName("count") val count : Int = 0,
    @SerializedName("page") val page : Int = 0,
    @SerializedName("status") val status : Int = 0,
    @SerializedName("reasonPhrase") var reasonPhrase : String = "",
    @SerializedName("host") val host : String? = null
)
