/*
 * One selectable option read by Gson, with its id, name and English name; missing fields default
 * to empty strings.
 */
package gov.alvavo.card.api.entity.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldOption(

	@field:SerializedName("optionEngName")
	val optionEngName: String = "",

	@field:SerializedName("optionId")
	val optionId: String = "",

	@field:SerializedName("optionName")
	val optionName: String = "")
