/*
 * Pairs a reentrant lock with a mutable counter, both public fields.
 */
package app.cache.disk

import java.util.concurrent.locks.ReentrantLock

class LockEntry {
    @JvmField val lock = ReentrantLock()
    @JvmField var count = 0
}
