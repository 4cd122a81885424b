/*
 * The get and getFile defaults call each other, so implementers must override one of them.
 */
package app.cache.disk

import app.callback.CacheWriter
import com.bumptech.glide.load.Key
import java.io.File

interface DiskCache {
    fun get(key: Key): File? = getFile(key)
    fun getFile(key: Key): File? = get(key)
    fun put(key: Key, writer: CacheWriter)
}
