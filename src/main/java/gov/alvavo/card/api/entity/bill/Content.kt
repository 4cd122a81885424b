/*
 * Bill content payload read by Gson: contact numbers, payment items and providers, two URLs and
 * version strings. The lists default to empty and the other fields to null when the JSON omits
 * them.
 */
package gov.alvavo.card.api.entity.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Content(

	@field:SerializedName("contactUs")
	val contactUs: ContactUs? = null,

	@field:SerializedName("paymentItems")
	val paymentItems: List<PaymentItemsItem> = ArrayList(),

	@field:SerializedName("privateURL")
	val privateURL: String? = null,

	@field:SerializedName("protectURL")
	val protectURL: String? = null,

	@field:SerializedName("providerVersion")
	val providerVersion: String? = null,

	@field:SerializedName("paymentProvider")
	val paymentProvider: List<PaymentProviderItem> = ArrayList(),

	@field:SerializedName("itemVersion")
	val itemVersion: String? = null
)
