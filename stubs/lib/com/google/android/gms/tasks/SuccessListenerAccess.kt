// Play services OnSuccessListener under its shrunk name (r3.f_2): a receives the task's result.
package com.google.android.gms.tasks

import com.google.android.gms.tasks.OnSuccessListener

interface SuccessListenerAccess<T> : OnSuccessListener<T> {
    fun a(value: T)

    override fun onSuccess(result: T) = a(result)
}
