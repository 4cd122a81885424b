package tasks


import com.google.android.gms.tasks.Task as CompletedTask
interface TaskCompleteListener {
    fun onComplete(task: CompletedTask<*>)
}
