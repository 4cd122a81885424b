/*
 * Holds a single token string that Gson reads from JSON, and it defaults to empty.
 */
package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

data class ResetPhoneTokenData(
        @SerializedName("resetPhoneNoToken") val resetPhoneNoToken: String = ""
)
