// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool: reusable lock entries.
package app.pool

import java.util.ArrayDeque

class EntryPool {
    @JvmField val queue = ArrayDeque<Any?>()
}
