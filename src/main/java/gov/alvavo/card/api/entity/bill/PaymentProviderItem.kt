/*
 * Holds one payment provider's names, links, messages and token type, each mapped by Gson from the
 * JSON key named in its @SerializedName.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null, so any key missing from the JSON reads as null,
 * providerId included, and callers must check for null before use.
 */
data class PaymentProviderItem(

    @field:SerializedName("providerEngName")
    val providerEngName: String? = null,

    @field:SerializedName("officialWebUrl")
    val officialWebUrl: String? = null,

    @field:SerializedName("providerId")
    val providerId: Int? = null,

    @field:SerializedName("cardlessSchemeUrl")
    val cardlessSchemeUrl: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("tokenType")
    val tokenType: String? = null,

    @field:SerializedName("providerURL")
    val providerURL: String? = null,

    @field:SerializedName("providerName")
    val providerName: String? = null,

    @field:SerializedName("messageEng")
    val messageEng: String? = null
)
