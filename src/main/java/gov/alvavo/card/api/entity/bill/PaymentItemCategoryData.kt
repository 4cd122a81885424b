/*
 * Wraps the list of categories returned for payment items.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PaymentItemCategoryData(@SerializedName("categories")
								   val categories: List<CategoriesItem>)
