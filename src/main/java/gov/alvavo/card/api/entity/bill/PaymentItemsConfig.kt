package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields have defaults, so a no-argument instance can be built.
 */
data class PaymentItemsConfig(@b_2("itemId")
						      val itemId: Int = -1,

						      @b_2("itemName")
						      val itemName: String = "",

						      @b_2("itemFields")
						      val itemFields: List<ItemFieldsItem> = ArrayList(),

						      @b_2("imageUrl")
						      val imageUrl: String = "")
