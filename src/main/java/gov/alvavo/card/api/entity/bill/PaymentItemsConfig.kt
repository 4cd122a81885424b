/*
 * Describes the configuration of one payment item, with its name, image URL and fields, as parsed
 * from JSON.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PaymentItemsConfig(@SerializedName("itemId")
						      val itemId: Int = -1,

						      @SerializedName("itemName")
						      val itemName: String = "",

						      @SerializedName("itemFields")
						      val itemFields: List<ItemFieldsItem> = ArrayList(),

						      @SerializedName("imageUrl")
						      val imageUrl: String = "")
