/*
 * Carries one token string read from the JSON key ocrIdCardToken.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class OCRIdCardTokenTokenData(
    @SerializedName("ocrIdCardToken")
    val token: String
)
