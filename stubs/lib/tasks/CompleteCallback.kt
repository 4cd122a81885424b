// Stand-in for a library task-completion listener.
package tasks

interface CompleteCallback {
    fun onComplete(finishedOperation: TaskHandle)
}
