// Stand-in for Room's TransactionExecutor (internal in Room 2.8) under the obfuscated name its callers import: runs tasks one at a time; d is its lock, a() is scheduleNext().
package androidx.room

import java.util.concurrent.Executor

class SerialTransactionExecutor(private val executor: Executor) : Executor {
    @JvmField
    val d = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(d) {
            tasks.addLast(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) scheduleNext()
        }
    }

    fun scheduleNext() {
        synchronized(d) {
            active = tasks.removeFirstOrNull()
            active?.let { executor.execute(it) }
        }
    }

    fun a() = scheduleNext()
}
