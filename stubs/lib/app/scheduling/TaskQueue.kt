// Stand-in for kotlinx-coroutines' LimitedDispatcher (internal): a task queue run by a bounded number of workers on another dispatcher.
package app.scheduling

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.CoroutineDispatcher

class TaskQueue(@JvmField val dispatcher: CoroutineDispatcher) {
    @JvmField val workerLock = Any()
    @Volatile @JvmField var runningWorkerCount = 0
    private val queue = ConcurrentLinkedQueue<Runnable>()

    fun add(task: Runnable) {
        queue.add(task)
    }

    fun nextTask(): Runnable? = queue.poll()

    companion object {
        @JvmField val runningWorkers: AtomicIntegerFieldUpdater<TaskQueue> =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "runningWorkerCount")
    }
}
