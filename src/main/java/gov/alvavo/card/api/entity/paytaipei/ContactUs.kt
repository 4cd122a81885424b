/*
 * Holds three nullable contact numbers, each staying null when its key is absent from the JSON.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class ContactUs(
    @SerializedName("externalNumber") val externalNumber: String? = null,
    @SerializedName("extNumber") val extNumber: String? = null,
    @SerializedName("internalNumber") val internalNumber: String? = null
)
