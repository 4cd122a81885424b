package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class PayResultsItem(@b_2("itemId")
		val itemId : Int = -1,

		@b_2("detailFields")
		val detailFields : List<DetailFieldsItem> = ArrayList(),

		@b_2("billId")
		val billId : Int = -1,

		@b_2("errorMessage")
		val errorMessage : String = "",

		@b_2("amt")
		val amt : Int = -1,

		@b_2("status")
		val status : Int = -1)
