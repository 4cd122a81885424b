/*
 * Holds one venue entry that Gson decodes from upper-case JSON keys such as VENUE_ID.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON stay empty, zero or null.
 */
data class VenueItem(
    @SerializedName("VENUE_ID") val venueID: String = "",
    @SerializedName("VENUE_NAME") val venueName: String = "",
    @SerializedName("VENUE_SEQ") val venueSeq: Int = 0,
    @SerializedName("VENUE_IMAGE") val venueImage: String? = null,
    @SerializedName("VENUE_OPENING_HOURS") val venueOpeningHours: String? = null,
    @SerializedName("VENUE_INFO") val venueInfo: String? = null
)
