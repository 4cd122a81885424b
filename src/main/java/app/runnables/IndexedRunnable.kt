package app.runnables

/** A delayed retry: running it runs the captured task again. */
class IndexedRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        (target as? Runnable)?.run()
    }
}
