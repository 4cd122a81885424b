/*
 * Holds one payment provider's details as Gson decodes them, with each property mapped to the JSON
 * key in its annotation and left null when that key is absent.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

/**
 * Names and messages come as separate plain and Eng properties, and each can be null on its own.
 */
data class PaymentProviderItem(
    @SerializedName("providerEngName")val providerEngName: String? = null,
    @SerializedName("officialWebUrl")val officialWebUrl: String? = null,
    @SerializedName("providerId")val providerId: Int? = null,
    @SerializedName("cardlessSchemeUrl")val cardlessSchemeUrl: String? = null,
    @SerializedName("message")val message: String? = null,
    @SerializedName("tokenType")val tokenType: String? = null,
    @SerializedName("providerURL")val providerURL: String? = null,
    @SerializedName("providerName")val providerName: String? = null,
    @SerializedName("messageEng")val messageEng: String? = null
)
