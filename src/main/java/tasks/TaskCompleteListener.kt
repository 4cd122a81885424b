package tasks

interface TaskCompleteListener {
    fun onComplete(task: CompletedTask<*>)
}
