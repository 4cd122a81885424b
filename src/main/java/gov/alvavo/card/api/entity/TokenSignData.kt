/*
 * Wraps a device id that Gson maps from the JSON key devId.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class TokenSignData(
	@SerializedName("devId")
	val deviceId: String
)
