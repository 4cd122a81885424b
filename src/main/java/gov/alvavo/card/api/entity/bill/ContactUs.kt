/*
 * Contact phone numbers read by Gson from a bill response; each field stays null when the JSON
 * omits it.
 */
package gov.alvavo.card.api.entity.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactUs(

	@field:SerializedName("externalNumber")
	val externalNumber: String? = null,

	@field:SerializedName("extNumber")
	val extNumber: String? = null,

	@field:SerializedName("internalNumber")
	val internalNumber: String? = null
)
