/*
 * Gson binding for one element of DSTItem's DST_TYPE list.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * dstID falls back to -1, not 0.
 */
data class DstTypeItem(
        @SerializedName("DST_COLOR")
        val dstColor: String="",
        @SerializedName("DST_NAME")
        val dstName: String="",
        @SerializedName("DST_ID")
        val dstID: Int=-1)
