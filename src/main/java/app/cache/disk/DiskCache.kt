package app.cache.disk

import app.callback.CacheWriter
import com.bumptech.glide.load.Key as CacheKey
import java.io.File

interface DiskCache {
    fun get(key: CacheKey): File? = getFile(key)
    fun getFile(key: CacheKey): File? = get(key)
    fun put(key: CacheKey, writer: CacheWriter)
}
