package gov.alvavo.card.api.entity.galnovik

import d5.b_2

/**
 * Has no default, so every instance must be given a login user id.
 */
data class DartRequest(
    @b_2("LoginUserId")
    val loginUserId: String
)
