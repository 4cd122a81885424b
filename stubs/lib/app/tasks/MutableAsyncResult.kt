// Stand-in for play-services-tasks internals under the shrunk build's names: a task completed once by its producer; listeners run on their executors when it completes.
package app.tasks

import java.util.concurrent.Executor

class MutableAsyncResult : AsyncResult() {
    private val lock = Any()
    private var value: Any? = null
    private var error: Exception? = null
    private var cancelled = false
    private var done = false
    private val pending = ArrayList<Pair<Executor, Any>>()

    override val result: Any?
        get() = synchronized(lock) {
            check(done) { "Task is not yet complete" }
            if (cancelled) throw java.util.concurrent.CancellationException("Task is already canceled.")
            error?.let { throw com.google.android.gms.tasks.RuntimeExecutionException(it) }
            value
        }
    override val exception: Exception? get() = synchronized(lock) { error }
    override val canceled: Boolean get() = synchronized(lock) { cancelled }
    override val complete: Boolean get() = synchronized(lock) { done }

    fun setResult(result: Any?) = finish { value = result }

    fun setException(exception: Exception) = finish { error = exception }

    fun setCanceled() = finish { cancelled = true }

    private fun finish(outcome: () -> Unit) {
        val listeners = synchronized(lock) {
            // A second completion throws a plain IllegalStateException in this stub, while Play
            // services throws its DuplicateTaskCompletionException, a subclass of
            // IllegalStateException.
            check(!done) { "Task is already complete" }
            outcome()
            done = true
            ArrayList(pending).also { pending.clear() }
        }
        listeners.forEach { (executor, listener) -> notify(executor, listener) }
    }

    private fun notify(executor: Executor, listener: Any) {
        val failure = error
        when {
            cancelled -> if (listener is CanceledListener) executor.execute { listener.onCanceled() }
            failure != null -> if (listener is FailureListener) executor.execute { listener.onFailed(failure) }
            else -> if (listener is SuccessListener) executor.execute { listener.onSuccess(value) }
        }
        if (listener is CompleteListener) executor.execute { listener.onComplete(this) }
    }

    private fun add(executor: Executor, listener: Any): AsyncResult {
        val now = synchronized(lock) {
            if (!done) pending.add(executor to listener)
            done
        }
        if (now) notify(executor, listener)
        return this
    }

    override fun addSuccessListener(executor: Executor, listener: SuccessListener) = add(executor, listener)

    override fun addFailureListener(executor: Executor, listener: FailureListener) = add(executor, listener)

    override fun addCanceledListener(executor: Executor, listener: CanceledListener) = add(executor, listener)

    fun addCompleteListener(executor: Executor, listener: CompleteListener) = add(executor, listener)
}
