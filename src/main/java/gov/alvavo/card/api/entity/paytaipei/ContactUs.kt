package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every number is nullable and defaults to null, so callers must handle absence.
 */
data class ContactUs(
    @b_2("externalNumber") val externalNumber: String? = null,
    @b_2("extNumber") val extNumber: String? = null,
    @b_2("internalNumber") val internalNumber: String? = null
)
