/*
 * Gson-mapped contact-check response: a status flag, the matching footprints, and three counts
 * that start at -1 when built through the Kotlin defaults.
 */
package gov.alvavo.card.api.entity.vaccine

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class CovidContactData(
        @SerializedName("status")
        val status: Boolean = false,
        @SerializedName("footprints")
        val footprints: List<FootprintData> = ArrayList(),
        @SerializedName("centralCount")
        val centralCount: Int = -1,
        @SerializedName("contactCount")
        val contactCount: Int = -1,
        @SerializedName("covidCount")
        val covidCount: Int = -1
)
