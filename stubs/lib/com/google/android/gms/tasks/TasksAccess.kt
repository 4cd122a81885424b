// Stand-in for Play services' Tasks helper: g() is Tasks.forResult.
package com.google.android.gms.tasks

object TasksAccess {
    @JvmStatic
    fun g(value: Any?): com.google.android.gms.tasks.TaskAccess = com.google.android.gms.tasks.TaskAccess(value, null)
}
