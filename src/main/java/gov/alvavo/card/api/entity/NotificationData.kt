/*
 * Holds one key–value string pair under the JSON keys key and value.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class NotificationData(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
