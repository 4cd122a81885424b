/*
 * Gson binds the JSON field resetToken to this single string property.
 */
package gov.alvavo.card.api.entity.fp

import com.google.gson.annotations.SerializedName

data class ResetTokenData(@SerializedName("resetToken") val resetToken: String = "")
