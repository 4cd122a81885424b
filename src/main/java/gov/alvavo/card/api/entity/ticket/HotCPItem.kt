/*
 * Gson fills these properties from upper-case keys; it shares most of DSTItem's CP_ and VENUE_
 * fields but adds VENUE_NAME and CP_SEQ and drops the memo and type list.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * Only cpImage is nullable; every other field defaults to empty or zero.
 */
data class HotCPItem(
        @SerializedName("VENUE_ID")
        val venueID: String="",
        @SerializedName("VENUE_NAME")
        val venueName: String="",
        @SerializedName("CP_INFO")
        val cpInfo: String="",
        @SerializedName("CP_PRICE_LOW")
        val cpPriceLow: Int=0,
        @SerializedName("CP_SEQ")
        val cpSeq: Int=0,
        @SerializedName("CP_PRICE_HIGH")
        val cpPriceHigh: Int=0,
        @SerializedName("CP_ID")
        val cpID: String="",
        @SerializedName("CP_NAME")
        val cpName: String="",
        @SerializedName("CP_IMAGE")
        val cpImage: String?=null)
