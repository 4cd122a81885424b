// Stand-in for Play services' SuccessContinuation under the shrunk name.
package com.google.android.gms.tasks

interface SuccessContinuationAccess {
    fun then(o: Any?): TaskAccess
}
