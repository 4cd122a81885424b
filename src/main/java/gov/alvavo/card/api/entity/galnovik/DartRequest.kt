package gov.alvavo.card.api.entity.galnovik

import com.google.gson.annotations.SerializedName as b_2

/**
 * Has no default, so every instance must be given a login user id.
 */
data class DartRequest(
    @b_2("LoginUserId")
    val loginUserId: String
)
