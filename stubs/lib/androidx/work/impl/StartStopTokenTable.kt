// Stand-in for WorkManager's start/stop token table under its shrunk name (k_2): one token per work id.
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

class StartStopTokenTable {
    @JvmField val a = HashMap<WorkGenerationalId, StartStopToken>()

    fun a(id: WorkGenerationalId): StartStopToken = a.getOrPut(id) { StartStopToken(id) }

    fun b(workSpecId: String): List<StartStopToken> {
        val ids = a.keys.filter { it.workSpecId == workSpecId }
        return ids.mapNotNull { a.remove(it) }
    }

    fun c(id: WorkGenerationalId): StartStopToken? = a.remove(id)
}
