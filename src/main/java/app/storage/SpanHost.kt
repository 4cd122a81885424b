package app.storage

/** A text that accepts a listener for its spans. */
interface SpanHost {
    fun attachListener(listener: SpanListener)
}
