package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName as b_2

data class DetailItem(
    @b_2(value = "exchangeDate") val exchangeDate: String? = null,
    @b_2(value = "externalSN") val externalSN: String? = null,
    @b_2(value = "projectName") val projectName: String? = null,
    @b_2(value = "paymentDate") val paymentDate: String? = null,
    @b_2(value = "point") val point: Int? = null,
    @b_2(value = "status") val status: Int? = null
)
