// Stand-in for play-services-tasks internals under the shrunk build's names: runs a continuation and hands its outcome to the result it feeds.
package app.tasks

class ContinuationRunner(@JvmField val continuation: Continuation, @JvmField val result: MutableAsyncResult) :
    SuccessListener, FailureListener, CanceledListener {
    override fun onSuccess(result: Any?) = this.result.setResult(result)

    override fun onFailed(exception: Exception) = result.setException(exception)

    override fun onCanceled() = result.setCanceled()

    fun onFailure(exception: Exception) = onFailed(exception)
}
