// Stand-in for WorkManager's Processor bookkeeping under its shrunk name (ProcessorState; the fields are private there): the lock k and the execution listeners j.
package androidx.work.impl

class ProcessorState {
    @JvmField val k = Any()
    @JvmField val j = ArrayList<ExecutionEndListener>()
}
