package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike its sibling entities, categories has no default and must always be supplied.
 */
data class PaymentItemCategoryData(@b_2("categories")
								   val categories: List<CategoriesItem>)
