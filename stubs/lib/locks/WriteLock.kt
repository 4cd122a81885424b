// Stand-in for Glide's DiskCacheWriteLocker.WriteLock: a lock and the number of threads waiting on it.
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class WriteLock {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField var interestedThreads = 0
}
