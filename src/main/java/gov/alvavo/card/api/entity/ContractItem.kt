package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds a single token, with an empty string when none is set.
 */
data class ContractItem(@b_2(value = "contractToken") val contractToken: String = "")
