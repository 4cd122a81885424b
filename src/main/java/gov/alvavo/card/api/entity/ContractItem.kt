/*
 * Wraps the single contractToken string from JSON, which is empty when absent.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class ContractItem(@SerializedName(value = "contractToken") val contractToken: String = "")
