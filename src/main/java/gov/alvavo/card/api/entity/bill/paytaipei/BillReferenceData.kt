/*
 * Parcelable Gson model of payment reference data: contact details, payment item and provider
 * lists, two URLs, and version strings for items and providers.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because it is Parcelable, its ContactUs, PaymentItem and PaymentProviderItem members must be
 * Parcelable too so that parcelize can write them.
 */
@Parcelize
data class BillReferenceData(
    @SerializedName("contactUs") val contactUs: ContactUs,
    @SerializedName("paymentItems") val paymentItems: List<PaymentItem>,
    @SerializedName("privateURL") val privateURL: String,
    @SerializedName("protectURL") val protectURL: String,
    @SerializedName("providerVersion") val providerVersion: String,
    @SerializedName("paymentProvider") val paymentProvider: List<PaymentProviderItem>,
    @SerializedName("itemVersion") val itemVersion: String
) : Parcelable
