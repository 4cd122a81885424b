/*
 * Holds a kind and a value, which default to 0 and null.
 */
package app.event

class CheckedChangeListener(val kind: Int = 0, val value: Any? = null)
