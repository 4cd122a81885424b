// Stand-in for datatransport's SynchronizationGuard.CriticalSection (internal naming).
package locking

interface GuardedTask<T> {
    fun execute(): T
}
