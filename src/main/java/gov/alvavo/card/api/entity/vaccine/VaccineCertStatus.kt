/*
 * Carries one JSON flag, isOpen, that Gson reads from the response.
 */
package gov.alvavo.card.api.entity.vaccine

import com.google.gson.annotations.SerializedName

data class VaccineCertStatus(
    @SerializedName("isOpen")
    val isOpen: Boolean)
