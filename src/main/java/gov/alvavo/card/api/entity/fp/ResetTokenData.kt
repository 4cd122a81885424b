package gov.alvavo.card.api.entity.fp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to an empty string when built without a resetToken.
 */
data class ResetTokenData(@b_2("resetToken") val resetToken: String = "")
