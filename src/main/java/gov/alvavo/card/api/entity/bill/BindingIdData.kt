/*
 * Wraps the JSON array under bindingId as a list of ints.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class BindingIdData(
    @SerializedName("bindingId")
    val bindingIdList: List<Int> = mutableListOf()
)
