/*
 * Holds a single API key string, which is empty by default.
 */
package gov.alvavo.card.api.entity.bill.paytaipei

data class ApiKeyData(
    val apiKey: String = ""
)
