package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

/**
 * resetEmailToken
 */
data class ResetEmailTokenData
(
    /**
     * resetEmailToken
     */
    @SerializedName("resetEmailToken")
    val resetEmailToken: String = ""

)
