/*
 * Single-method callback taking a ValueProvider, so it can be written as a lambda.
 */
package app.inject

fun interface ProviderHandler {
    fun handle(provider: ValueProvider)
}
