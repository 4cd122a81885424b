/*
 * One remote setting as Gson reads it, with key, value, valueType and name all kept as raw
 * strings.
 */
package gov.alvavo.card.api.entity.cofig

import com.google.gson.annotations.SerializedName

data class RemoteConfig(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("valueType")
    val valueType: String,
    @SerializedName("name")
    val name: String,
)
