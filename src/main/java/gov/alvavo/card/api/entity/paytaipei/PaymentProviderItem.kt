package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties default to null, so any value not supplied stays null and callers must check it
 * before use.
 */
data class PaymentProviderItem(
    @b_2("providerEngName")val providerEngName: String? = null,
    @b_2("officialWebUrl")val officialWebUrl: String? = null,
    @b_2("providerId")val providerId: Int? = null,
    @b_2("cardlessSchemeUrl")val cardlessSchemeUrl: String? = null,
    @b_2("message")val message: String? = null,
    @b_2("tokenType")val tokenType: String? = null,
    @b_2("providerURL")val providerURL: String? = null,
    @b_2("providerName")val providerName: String? = null,
    @b_2("messageEng")val messageEng: String? = null
)
