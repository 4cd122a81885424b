package tasks


import com.google.android.gms.tasks.Task
/**
 * Callback that receives a finished Play services Task, whatever its outcome.
 */
interface TaskCompleteListener {
    fun onComplete(task: Task<*>)
}
