/*
 * Wraps a Play services TaskCompletionSource. complete or fail settles the task once, and a second
 * setResult or setException throws.
 */
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class CompletionSource {
    private val source = TaskCompletionSource<Any?>()
    val task: Task<Any?> get() = source.task
    fun complete(value: Any?) = source.setResult(value)
    fun fail(e: Exception) = source.setException(e)
}
