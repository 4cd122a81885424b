/*
 * Forms the JSON body of a ticket query, with Gson writing each field under its upper-case key.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * With no arguments it asks for three DST types and four CP types, orders by NEAR and uses
 * language TW. The venue, coordinates, search text and district list are left empty.
 */
data class TicketsRequest(
    @SerializedName("KIND")
    val kind: TicketKind = TicketKind.NONE,
    @SerializedName("VENUE_ID")
    val id: String = "",
    @SerializedName("NEARLY_X")
    val nearlyX: String = "",
    @SerializedName("NEARLY_Y")
    val nearlyY: String = "",
    @SerializedName("SEARCH")
    val search: String = "",
    @SerializedName("DST_TYPE")
    val dstType: List<DSTType> = arrayListOf(DSTType.MEMBER, DSTType.CITIZEN, DSTType.FREE),
    @SerializedName("CP_TYPE")
    val cpType: List<CPType> =
        arrayListOf(CPType.MUSEUM, CPType.ART, CPType.SPORT, CPType.AMUSEMENT_PARK),
    @SerializedName("ORDERBY")
    val orderBy: TicketOrderBy = TicketOrderBy.NEAR,
    @SerializedName("LANG")
    val lang: String = "TW",
    @SerializedName("VENUE_ADDR_DIST")
    val venueAddrDist: List<String> = ArrayList()
)
