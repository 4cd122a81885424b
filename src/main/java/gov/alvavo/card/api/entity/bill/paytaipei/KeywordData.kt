/*
 * Gson body carrying a single keyword, an empty string by default.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import com.google.gson.annotations.SerializedName

data class KeywordData(
    @SerializedName("keyword")
    val keyword: String = ""
)
