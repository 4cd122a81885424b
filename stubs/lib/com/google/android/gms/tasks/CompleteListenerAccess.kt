// Stand-in for Play services' OnCompleteListener under the shrunk name.
package com.google.android.gms.tasks

interface CompleteListenerAccess {
    fun l(task: TaskAccess)
}
