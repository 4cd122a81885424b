/*
 * Holds one name and value pair of strings, each defaulting to empty.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class DetailFieldsItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = ""
)
