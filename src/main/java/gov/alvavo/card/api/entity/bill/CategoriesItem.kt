package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nests ItemData entries under "items"; no field has a default.
 */
data class CategoriesItem(
    @b_2("name")
    val name: String,
    @b_2("description")
    val description: String,
    @b_2("id")
    val id: Int,
    @b_2("items")
    val items: List<ItemData>
)
