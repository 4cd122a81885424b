/*
 * Holds one entry of a bill payment result parsed from JSON, with -1 or empty defaults for every
 * field.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class PayResultsItem(@SerializedName("itemId")
		val itemId : Int = -1,

		@SerializedName("detailFields")
		val detailFields : List<DetailFieldsItem> = ArrayList(),

		@SerializedName("billId")
		val billId : Int = -1,

		@SerializedName("errorMessage")
		val errorMessage : String = "",

		@SerializedName("amt")
		val amt : Int = -1,

		@SerializedName("status")
		val status : Int = -1)
