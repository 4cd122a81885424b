package gov.alvavo.card.api.entity.cofig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, so unlike the other config types it cannot be put in a Bundle.
 */
data class RemoteConfig(
    @b_2("key")
    val key: String,
    @b_2("value")
    val value: String,
    @b_2("valueType")
    val valueType: String,
    @b_2("name")
    val name: String,
)
