/*
 * Carries the login user id under the Gson JSON key LoginUserId.
 */
package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName

data class DartRequest(
    @SerializedName("LoginUserId")
    val loginUserId: String
)
