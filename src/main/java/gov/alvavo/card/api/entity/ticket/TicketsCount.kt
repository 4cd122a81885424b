/*
 * Carries the ODR_CNT order count of a reply, defaulting to zero.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

data class TicketsCount(
    @SerializedName("ODR_CNT")
    val odrCount: Int = 0
) : TicketBaseResponse()
