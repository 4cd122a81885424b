// Play services OnSuccessListener under its shrunk name (com.google.android.gms.tasks.SuccessListenerAccess): a receives the task's result.
package com.google.android.gms.tasks

import com.google.android.gms.tasks.OnSuccessListener

interface SuccessListenerAccess<T> : OnSuccessListener<T> {
    fun a(value: T)

    override fun onSuccess(result: T) = a(result)
}
