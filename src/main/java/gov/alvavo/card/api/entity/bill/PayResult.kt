/*
 * Gson-mapped payment outcome: a status of -1 when absent, an errorMessage and the PayResultsItem
 * entries for each item.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PayResult(
    @SerializedName("errorMessage")
    val errorMessage: String = "",
    @SerializedName("status")
    val status: Int = -1,
    @SerializedName("payResults")
    val payResults: MutableList<PayResultsItem> = mutableListOf()
)
