/*
 * Carries the one string Gson reads from the JSON "content" field.
 */
package gov.alvavo.card.api.entity.vaccine

import com.google.gson.annotations.SerializedName

data class RequestCertStatus(
    @SerializedName("content")
    val content: String,
)
