/*
 * A one-method callback whose onComplete carries no value and no error.
 */
package app.reactive

interface CompletionCallback {
    fun onComplete()
}
