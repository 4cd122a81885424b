// Stand-in for a Play services internal: a Tasks continuation under the name its callers use.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

interface TaskContinuation : Continuation<Any?, Any?> {
    fun continueTask(task: Task<Any?>): Any
    override fun then(task: Task<Any?>): Any? = continueTask(task)
}
