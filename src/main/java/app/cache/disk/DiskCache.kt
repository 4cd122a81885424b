package app.cache.disk

import app.callback.CacheWriter
import app.cache.load.CacheKey
import java.io.File

interface DiskCache {
    fun get(key: CacheKey): File? = getFile(key)
    fun getFile(key: CacheKey): File? = get(key)
    fun put(key: CacheKey, writer: CacheWriter)
}
