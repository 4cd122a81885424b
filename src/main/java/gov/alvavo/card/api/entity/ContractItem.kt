package gov.alvavo.card.api.entity

import d5.b_2

/**
 * Holds a single token, with an empty string when none is set.
 */
data class ContractItem(@b_2(value = "contractToken") val contractToken: String = "")
