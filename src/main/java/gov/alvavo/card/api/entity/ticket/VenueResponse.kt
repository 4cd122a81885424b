/*
 * Venue detail reply decoded by Gson, extending TicketBaseResponse with venue text fields and a CP
 * item list.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave empty strings and an empty CP list, not null.
 */
data class VenueResponse(
    @SerializedName("VENUE_ID") val venueId: String = "",
    @SerializedName("VENUE_NAME") val venueName: String = "",
    @SerializedName("VENUE_IMAGE") val venueImage: String = "",
    @SerializedName("VENUE_ADDR") val venueAddr: String = "",
    @SerializedName("VENUE_INFO") val venueInfo: String = "",
    @SerializedName("VENUE_OPENING_HOURS") val venueOpeningHours: String = "",
    @SerializedName("CP") val cpList: List<DSTItem> = arrayListOf()
) : TicketBaseResponse()
