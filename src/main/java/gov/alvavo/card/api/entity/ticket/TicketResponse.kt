/*
 * Groups three JSON arrays of a ticket reply on top of TicketBaseResponse, each defaulting to an
 * empty list.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

data class TicketResponse(
    @SerializedName("HOT_CP")
    val hotCPList: List<HotCPItem> = ArrayList(),
    @SerializedName("VENUE")
    val venueList: List<VenueItem> = ArrayList(),
    @SerializedName("HOT_DST")
    val hotDSTList: List<DSTItem> = ArrayList()
) : TicketBaseResponse()
