// Stand-in for WorkManager's ExecutionListener under its shrunk name (b_2): told when a work run ends and whether to reschedule it.
package androidx.work.impl

fun interface ExecutionEndListener {
    fun b(id: Any, needsReschedule: Boolean)
}
