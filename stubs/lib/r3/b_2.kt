// Play services Continuation under its shrunk name (r3.b_2): e maps a finished task to the next result.
package r3

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

interface b_2<T, R> : Continuation<T, R> {
    fun e(task: Task<T>): R

    override fun then(task: Task<T>): R = e(task)
}
