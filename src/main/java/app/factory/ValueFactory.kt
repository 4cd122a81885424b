/*
 * A single-method interface, usable as a lambda, that extracts a string from a context.
 */
package app.factory

fun interface ValueFactory {
    fun extract(context: Any?): String
}
