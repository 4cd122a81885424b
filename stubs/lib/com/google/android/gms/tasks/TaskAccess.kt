// Stand-in for Play services' Task as the shrunk code reads it: j() success, g() its exception, h() its result.
package com.google.android.gms.tasks

open class TaskAccess(private val value: Any?, private val error: Exception?) {
    fun j(): Boolean = error == null
    fun g(): Exception? = error
    fun h(): Any? = value
}
