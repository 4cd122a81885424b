/*
 * Notified on completion with a non-null result object.
 */
package app.config

interface CompletionListener {
    fun onComplete(o: Any)
}
