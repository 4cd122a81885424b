// Stand-in for play-services-tasks internals under the shrunk build's names: the listener interfaces a task notifies.
package app.tasks

fun interface SuccessListener {
    fun onSuccess(result: Any?)
}

fun interface FailureListener {
    fun onFailed(exception: Exception)
}

fun interface CanceledListener {
    fun onCanceled()
}

fun interface CompleteListener {
    fun onComplete(task: AsyncResult)
}

fun interface Continuation {
    fun evaluate(task: AsyncResult): Any?
}

fun interface ResultContinuation {
    fun then(result: Any?): AsyncResult?
}
