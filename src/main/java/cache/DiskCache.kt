/*
 * Each key is stored as one file in directory holding its text. put writes the file and then trims
 * the directory. Instances come only from open, which rejects non-positive limits and creates the
 * directory.
 */
package cache

import java.io.File

/** A size-bounded file cache in one directory: entries are files named by key, the oldest dropped past maxSize. */
class DiskCache private constructor(val directory: File, val appVersion: Int, val valueCount: Int, val maxSize: Long) {
    fun get(key: String): String? = File(directory, key).takeIf { it.exists() }?.readText()

    fun put(key: String, value: String) {
        File(directory, key).writeText(value)
        trimToSize()
    }

    fun remove(key: String) = File(directory, key).delete()

    fun size(): Long = directory.listFiles()?.sumOf { it.length() } ?: 0L

    private fun trimToSize() {
        // Files are deleted oldest first until the total fits. For example, with maxSize 100 and
        // files of 60, 50 and 40 bytes (150 total), only the oldest 60-byte file goes, leaving 90.
        val files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxSize) break
            total -= file.length()
            file.delete()
        }
    }

    companion object {
        @JvmStatic
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskCache {
            require(maxSize > 0) { "maxSize <= 0" }
            require(valueCount > 0) { "valueCount <= 0" }
            directory.mkdirs()
            return DiskCache(directory, appVersion, valueCount, maxSize)
        }
    }
}
