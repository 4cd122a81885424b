// Stand-in for play-services-tasks internals under the shrunk build's names: a task's outcome and its listener registration.
package app.tasks

import java.util.concurrent.Executor

abstract class AsyncResult {
    abstract val result: Any?
    abstract val exception: Exception?
    abstract val canceled: Boolean
    abstract val complete: Boolean

    abstract fun addSuccessListener(executor: Executor, listener: SuccessListener): AsyncResult
    abstract fun addFailureListener(executor: Executor, listener: FailureListener): AsyncResult
    abstract fun addCanceledListener(executor: Executor, listener: CanceledListener): AsyncResult
}
