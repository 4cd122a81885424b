/*
 * Shorthand for a function that takes nothing and returns nothing.
 */
package callback

typealias Callback = () -> Unit
