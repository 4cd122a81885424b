package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike PaymentItemsItem, every property here defaults to null, so any value left out stays null
 * and each read needs a null check.
 */
data class PaymentProviderItem(

    @field:b_2("providerEngName")
    val providerEngName: String? = null,

    @field:b_2("officialWebUrl")
    val officialWebUrl: String? = null,

    @field:b_2("providerId")
    val providerId: Int? = null,

    @field:b_2("cardlessSchemeUrl")
    val cardlessSchemeUrl: String? = null,

    @field:b_2("message")
    val message: String? = null,

    @field:b_2("tokenType")
    val tokenType: String? = null,

    @field:b_2("providerURL")
    val providerURL: String? = null,

    @field:b_2("providerName")
    val providerName: String? = null,

    @field:b_2("messageEng")
    val messageEng: String? = null
)
