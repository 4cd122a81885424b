package gov.alvavo.card.api.entity

import d5.b_2

data class TokenSignData(
	@b_2("devId")
	val deviceId: String
)
