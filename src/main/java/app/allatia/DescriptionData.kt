/*
 * Holds one label paired with its data text as an immutable value.
 */
package app.allatia

data class DescriptionData(
    val label: String,
    val data: String
)
