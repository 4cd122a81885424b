/*
 * Interface with one method that returns any value, possibly null.
 */
package app.dispatch10

interface ValueSource {
    fun a(): Any?
}
