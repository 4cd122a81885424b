/*
 * The same three option fields as FieldOption, but nullable, so missing JSON values stay null
 * instead of becoming empty strings.
 */
package gov.alvavo.card.api.entity.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldOptionItem(

	@field:SerializedName("optionId")
	val optionId: String? = null,

	@field:SerializedName("optionName")
	val optionName: String? = null,

	@field:SerializedName("optionEngName")
	val optionEngName: String? = null
)
