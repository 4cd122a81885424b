package app.config2

interface CompletionListener {
    fun onComplete(o: Any)
}
