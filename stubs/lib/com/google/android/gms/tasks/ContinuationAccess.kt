// Stand-in for Play services' Continuation under the shrunk name: e() maps a finished task.
package com.google.android.gms.tasks

interface ContinuationAccess {
    fun e(task: TaskAccess): Any?
}
