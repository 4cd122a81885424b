package gov.alvavo.card.api.entity.fp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to an empty string when built without an attestToken.
 */
data class GetVerifyCodeData(@b_2("attestToken") val attestToken: String = "")
