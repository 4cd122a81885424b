/*
 * Gson payload with a nullable isExpired flag, null when absent.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class PwdIsExpired(@SerializedName("isExpired") val isExpired: Boolean? = null)
