/*
 * Holds a single apiKey string, stored by Gson under its field name.
 */
package gov.alvavo.card.api.entity.paytaipei

data class ApiKeyData(
    val apiKey: String = ""
)
