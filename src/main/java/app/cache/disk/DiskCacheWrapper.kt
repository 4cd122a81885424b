/*
 * Wraps a DiskLruCache for key-based file reads and writes, and also carries a token-keyed
 * delayed-runnable scheduler, an hourly event batcher with byte and count limits, and a
 * preferences reset. The five untyped fields are cast to different types by each method, so each
 * entry point only works if those fields were set to matching types beforehand. The disk path runs
 * get/put through the diskCache accessor, while put adds per-key locking from the holder in
 * events. schedule and cancel share the runnable map in delegate, guarded by events as the
 * monitor.
 */
package app.cache.disk

import app.callback.CacheWriter
import app.dispatch.TaggedRunnable
import config.AppConfig
import app.dispatch10.FlagDefinitions
import app.dispatch10.SettingsHolder
import app.handler.DispatchHolder
import app.galnovik.view.DispatchCallback
import app.cache.lru.DiskLruCache
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import app.pool.EntryPool
import app.ui.router.ActionRouter
import android.os.Handler
import android.util.Log
import androidx.work.impl.StartStopToken
import com.google.android.gms.internal.measurement.BundledEvent
import com.google.android.gms.measurement.internal.UploadController
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

class DiskCacheWrapper() : DiskCache {

    var timestamps: Any? = null
    var events: Any? = null
    var handler: Any? = null
    /**
     * Read as the cache size limit when opening the disk cache, as the post delay in schedule, and
     * as the running byte total in addEvent.
     */
    var maxSize: Long = 0L
    var delegate: Any? = null

    constructor(timestampSyncListener: UploadController) : this() {
        Objects.requireNonNull(timestampSyncListener)
        // addEvent later casts delegate back to UploadController.
        delegate = timestampSyncListener
    }

    val diskCache: DiskLruCache @Synchronized get() {
        if (delegate == null) {
            delegate = DiskLruCache.open(timestamps as File?, maxSize)
        }
        return delegate as DiskLruCache
    }

    fun schedule(token: StartStopToken) {
        val debounceRunnable = TaggedRunnable(
            this,
            11, token)
        // The runnable is stored under events' monitor before posting, so a cancel for the same
        // token can find and remove it.
        synchronized(events!!) {
            (delegate as LinkedHashMap<StartStopToken, Runnable>)[token] = debounceRunnable
        }
        ((handler as DispatchCallback).target as Handler).postDelayed(debounceRunnable, maxSize)
    }

    /**
     * Digests the key through handler and returns the snapshot's first file, or null on a miss or
     * an IOException.
     */
    override fun get(key: Key): File? {
        val cacheKey = (handler as ActionRouter).computeDigest(key)!!.also {
            if (Log.isLoggable(/* tag = */ "DiskLruCacheWrapper", /* level = */ Log.VERBOSE)) {
                Log.v(/* tag = */ "DiskLruCacheWrapper", /* msg = */ "Get: Obtained: $it for for Key: $key")
            }
        }

        var result: File? = null
        try {
            val diskLruLib = diskCache.get(cacheKey)
            diskLruLib?.let {
                result = it.target[0]
            }
        } catch (e: IOException) {
            if (Log.isLoggable(/* tag = */ "DiskLruCacheWrapper", /* level = */ Log.WARN)) {
                Log.w(/* tag = */ "DiskLruCacheWrapper", /* msg = */ "Unable to get from disk cache", /* tr = */ e)
            }
        }
        return result
    }

    /**
     * Serializes writers per digest: a lock entry is looked up or created under the holder's
     * monitor, and its use count is raised so the release in the final finally can tell when the
     * entry is unused.
     */
    override fun put(key: Key, writer: CacheWriter) {
        // We want to make sure that puts block so that data is available when put completes. We
        // may actually not write any data if we find that data is written by the time we acquire
        // the lock.
        val cacheKey = (handler as ActionRouter).computeDigest(key)!!
        val dispatchHolder = events as DispatchHolder
        var entry: LockEntry?
        synchronized(lock = dispatchHolder) {
            entry = (dispatchHolder.first as HashMap<String, LockEntry>)[cacheKey]
            if (entry == null) {
                val pool = dispatchHolder.second as EntryPool
                synchronized(pool.queue as ArrayDeque<*>) {
                    // Reuses a pooled entry when the pool's queue has one; otherwise a new
                    // LockEntry is built.
                    entry = (pool.queue as ArrayDeque<*>).poll() as LockEntry?
                }
                if (entry == null) {
                    entry = LockEntry()
                }
                (dispatchHolder.first as HashMap<String, LockEntry>)[cacheKey] = entry!!
            }
            entry!!.count++
        }
        // The per-key lock is taken after leaving the holder's monitor, so a thread waiting on one
        // key does not block other keys.
        entry!!.lock.lock()

        try {
            if (Log.isLoggable(/* tag = */ "DiskLruCacheWrapper", /* level = */ Log.VERBOSE)) {
                Log.v(/* tag = */ "DiskLruCacheWrapper", /* msg = */ "Put: Obtained: $cacheKey for for Key: $key")
            }
            try {
                val diskCache = diskCache

                // A value already present means an earlier put finished while this thread waited;
                // returning here still runs the outer finally and releases the key.
                if (diskCache.get(cacheKey) != null) {
                    return
                }
                // edit yields null while another edit on this key is open, which the per-key lock
                // should rule out.
                val editor = diskCache.edit(cacheKey) ?: throw IllegalStateException("Had two simultaneous puts for: $cacheKey")

                try {
                    val file = editor.getFile()

                    // The edit is committed only when the encoder reports success; otherwise the
                    // finally below aborts it.
                    if ((writer.encoder as Encoder<Any?>).encode(writer.data, file, writer.options as Options)) {
                        // 디스크 캐시에 바로 굳힘
                        DiskLruCache.completeEdit(editor.owner, editor, true)
                        editor.committed = true
                    }
                } finally {
                    if (!editor.committed) {
                        try {
                            // Not committed: abort the edit.
                            editor.abort()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable(/* tag = */ "DiskLruCacheWrapper", /* level = */ Log.WARN)) {
                    Log.w(/* tag = */ "DiskLruCacheWrapper", /* msg = */ "Unable to put to disk cache", /* tr = */ e)
                }
            }
        } finally {
            (events as DispatchHolder).release(cacheKey)
        }
    }

    /**
     * Removes the token's runnable under the same monitor schedule uses; if none was stored,
     * nothing is removed from the handler.
     */
    fun cancel(token: StartStopToken) {
        var evt: Runnable?
        synchronized(lock = events!!) { evt = (delegate as LinkedHashMap<StartStopToken, Runnable>).remove(token) }
        evt?.let { ((handler as DispatchCallback).target as Handler).removeCallbacks(it) }
    }

    fun addEvent(tsRawStart: Long, usEvent: BundledEvent): Boolean {
        if (events == null) {
            events = ArrayList<BundledEvent>()
        }
        if (timestamps == null) {
            timestamps = ArrayList<Long>()
        }

        val events = events as ArrayList<BundledEvent>
        // Events are grouped by value divided by 3,600,000: 7,200,000 and 10,799,999 both give 2
        // and may share a batch, while 10,800,000 gives 3 and is refused.
        if (events.isNotEmpty() && events[0].u() / 1000 / 60 / 60 != usEvent.u() / 1000 / 60 / 60) {
            return false
        }

        var bytes = maxSize
        bytes += usEvent.k()

        val owner = delegate as UploadController
        // The byte limit is skipped only for the first event when the flag check returns true, so
        // a single oversized event can still start a batch.
        if (!owner.d0().w(null, FlagDefinitions.batchSizeFlag) || events.isNotEmpty()) {
            owner.d0()
            // A negative configured limit is clamped to 0, which refuses any event that reaches
            // this check.
            val maxBytes = Math.max(0, FlagDefinitions.maxBatchSize.get(null) as Int)
            if (bytes >= maxBytes) {
                return false
            }
        }

        // State changes only after both checks pass, so a refused event leaves the batch
        // untouched.
        maxSize = bytes
        events.add(usEvent)

        (timestamps as ArrayList<Long>).add(tsRawStart)

        val size = events.size
        owner.d0()
        // Event limit
        return size < Math.max(1, FlagDefinitions.maxBatchEvents.get(null) as Int)
    }

    /**
     * Treats timestamps, events and handler as preference key strings: the first two are removed
     * and the current time is written under the third; apply saves asynchronously.
     */
    fun markCleanup() {
        val settings = delegate as SettingsHolder
        settings.ensureReady()
        Objects.requireNonNull((settings.config as AppConfig).clock)
        val referenceTime = System.currentTimeMillis()
        val sharedPreferences = settings.getPreferences()
        val editor = sharedPreferences.edit()
        editor.remove(timestamps as String?)
        editor.remove(events as String?)
        editor.putLong(handler as String?, referenceTime)
        editor.apply()
    }

}
