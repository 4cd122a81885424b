/*
 * Groups ItemData entries under a named, described category that has an integer id.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class CategoriesItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("items")
    val items: List<ItemData>
)
