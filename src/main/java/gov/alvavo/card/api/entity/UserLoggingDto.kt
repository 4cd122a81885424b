/*
 * Every field has a default, so UserLoggingDto() gives status 1, a fresh Extension() and a fixed
 * subOperation path.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class UserLoggingDto(
    @SerializedName("extension") val extension: Extension = Extension(),
    @SerializedName("subOperation") val subOperation: String = "/mycode/precaution/track",
    @SerializedName("status") val status: Int = 1
)
