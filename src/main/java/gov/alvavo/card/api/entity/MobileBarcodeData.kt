/*
 * Holds a barcode and its update time as text; both may be null.
 */
package gov.alvavo.card.api.entity

data class MobileBarcodeData(
    val barcode: String? = null,
    val lastUpdateTime: String? = null
)
