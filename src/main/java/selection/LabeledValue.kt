/*
 * Pairs a display label with any value; equality compares both.
 */
package selection

data class LabeledValue(val label: String, val value: Any?)
