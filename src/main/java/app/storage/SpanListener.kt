package app.storage

/** Told about span changes of a [SpanHost]. */
fun interface SpanListener {
    fun onSpanChanged(host: SpanHost)
}
