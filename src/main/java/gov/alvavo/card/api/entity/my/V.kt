/*
 * Gson-mapped record whose fields all default to null. Its v field holds another instance of the
 * same class, so the JSON can nest.
 */
package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

data class V(
    @SerializedName("t") val t: String? = null,
    @SerializedName("v") val v: V? = null,
    @SerializedName("approvedScopes") val approvedScopes: List<String>? = null,
    @SerializedName("ap") val ap: String? = null,
    @SerializedName("apName") val apName: String? = null
)
