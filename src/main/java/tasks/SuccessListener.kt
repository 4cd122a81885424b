package tasks

/**
 * Callback that receives a task's typed result on success.
 */
interface SuccessListener<T> {
    fun onTaskSucceeded(result: T)
}
