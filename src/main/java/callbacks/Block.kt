/*
 * Name for a function taking no arguments and returning nothing.
 */
package callbacks

typealias Block = () -> Unit
