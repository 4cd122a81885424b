package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName as b_2

data class TokenSignData(
	@b_2("devId")
	val deviceId: String
)
