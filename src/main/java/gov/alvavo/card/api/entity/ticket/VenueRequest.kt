/*
 * Request body naming a venue and a page; LANG is sent as TW unless set.
 */
package gov.alvavo.card.api.entity.ticket

import com.google.gson.annotations.SerializedName

data class VenueRequest(
    @SerializedName("VENUE_ID") val venueId: String = "",
    @SerializedName("LANG") val lang: String = "TW",
    @SerializedName("PAGE_NAME") val pageName: String = ""
)
