package tasks

/**
 * Callback that receives the Exception of a failed task.
 */
interface FailureListener {
    fun onTaskFailed(e: Exception)
}
