package gov.alvavo.card.api.entity.vaccine

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

/**
 * Counts default to -1, so an absent count is distinct from a real zero.
 */
data class CovidContactData(
        @b_2("status")
        val status: Boolean = false,
        @b_2("footprints")
        val footprints: List<FootprintData> = ArrayList(),
        @b_2("centralCount")
        val centralCount: Int = -1,
        @b_2("contactCount")
        val contactCount: Int = -1,
        @b_2("covidCount")
        val covidCount: Int = -1
)
