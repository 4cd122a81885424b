package app.cache.disk

import app.callback.CacheWriter
import keys.CacheKey
import java.io.File

interface DiskCache {
    fun getFile(key: CacheKey): File?
    fun put(key: CacheKey, writer: CacheWriter)
}
