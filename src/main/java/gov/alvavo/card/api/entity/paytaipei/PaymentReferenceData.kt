/*
 * Carries reference data mapped from JSON by Gson: contact details, payment items, provider
 * entries, two URLs and two version strings. Every parameter has a default, so a missing key
 * leaves an empty list, a null string or a default ContactUs.
 */
package gov.alvavo.card.api.entity.paytaipei

import com.google.gson.annotations.SerializedName

data class PaymentReferenceData(
    @SerializedName("contactUs")
    val contactUs: ContactUs = ContactUs(),
    @SerializedName("paymentItems")
    val paymentItems: List<PaymentItem> = mutableListOf(),
    @SerializedName("privateURL")
    val privateURL: String? = null,
    @SerializedName("protectURL")
    val protectURL: String? = null,
    @SerializedName("providerVersion")
    val providerVersion: String? = null,
    @SerializedName("paymentProvider")
    val paymentProvider: List<PaymentProviderItem> = mutableListOf(),
    @SerializedName("itemVersion")
    val itemVersion: String? = null
)
