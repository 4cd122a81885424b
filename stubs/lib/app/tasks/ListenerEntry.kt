// Stand-in for play-services-tasks internals under the shrunk build's names: one registered listener (or success continuation in state) and the result it feeds.
package app.tasks

class ListenerEntry(@JvmField val state: Any, @JvmField val listener: Any?, @JvmField val result: MutableAsyncResult?) :
    SuccessListener, FailureListener, CanceledListener {
    fun deliverFailure(exception: Exception) {
        result?.setException(exception)
    }

    fun deliverCanceled() {
        result?.setCanceled()
    }

    override fun onSuccess(result: Any?) {
        this.result?.setResult(result)
    }

    override fun onFailed(exception: Exception) = deliverFailure(exception)

    override fun onCanceled() = deliverCanceled()
}
