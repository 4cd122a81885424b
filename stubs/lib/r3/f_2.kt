// Play services OnSuccessListener under its shrunk name (r3.f_2): a receives the task's result.
package r3

import com.google.android.gms.tasks.OnSuccessListener

interface f_2<T> : OnSuccessListener<T> {
    fun a(value: T)

    override fun onSuccess(result: T) = a(result)
}
