package gov.alvavo.card.api.entity.bill

import d5.b_2

/**
 * Unlike its sibling entities, categories has no default and must always be supplied.
 */
data class PaymentItemCategoryData(@b_2("categories")
								   val categories: List<CategoriesItem>)
