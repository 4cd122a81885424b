/*
 * Gson binds the JSON field attestToken to this single string property.
 */
package gov.alvavo.card.api.entity.fp

import com.google.gson.annotations.SerializedName

data class GetVerifyCodeData(@SerializedName("attestToken") val attestToken: String = "")
