/*
 * Gson fills these properties from upper-case JSON keys through SerializedName, and every property
 * has a default, so a missing key keeps it.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * DST_TYPE and CP_IMAGE default to null rather than empty, so readers must null-check them.
 */
data class DSTItem(
        @SerializedName("VENUE_ID")
        val venueID: String="",
        @SerializedName("CP_INFO")
        val cpInfo: String="",
        @SerializedName("CP_MEMO")
        val cpMemo: String="",
        @SerializedName("CP_PRICE_LOW")
        val cpPriceLow: Int=0,
        @SerializedName("DST_SEQ")
        val dstSeq: Int=0,
        @SerializedName("CP_PRICE_HIGH")
        val cpPriceHigh: Int=0,
        @SerializedName("CP_ID")
        val cpID: String="",
        @SerializedName("CP_NAME")
        val cpName: String="",
        @SerializedName("DST_TYPE")
        val dstType: List<DstTypeItem>? = null,
        @SerializedName("CP_IMAGE")
        val cpImage: String?=null)
