// Stand-in for Glide's DiskLruCache as its callers use it: one file per key in a directory, written through an editor and kept once committed.
package app.cache.lru

import java.io.File

class DiskLruCache private constructor(@JvmField val directory: File, @JvmField val maxSize: Long) {

    class Value(@JvmField val target: Array<File>)

    class Editor(@JvmField val owner: DiskLruCache, @JvmField val key: String) {
        @JvmField var committed = false

        fun getFile(): File = File(owner.directory, "$key.tmp")

        fun abort() {
            getFile().delete()
        }
    }

    @Synchronized
    fun get(key: String): Value? {
        val file = File(directory, key)
        return if (file.exists()) Value(arrayOf(file)) else null
    }

    @Synchronized
    fun edit(key: String): Editor? = if (File(directory, "$key.tmp").exists()) null else Editor(this, key)

    companion object {
        @JvmStatic
        fun open(directory: File?, maxSize: Long): DiskLruCache {
            val dir = directory ?: throw IllegalArgumentException("directory == null")
            // maxSize is only checked to be positive; nothing here trims files past it, unlike
            // Glide's cache, which evicts least recently used entries down to maxSize.
            require(maxSize > 0) { "maxSize <= 0" }
            dir.mkdirs()
            return DiskLruCache(dir, maxSize)
        }

        @JvmStatic
        fun completeEdit(cache: DiskLruCache, editor: Editor, success: Boolean) {
            synchronized(cache) {
                val temp = editor.getFile()
                if (success && temp.exists()) temp.renameTo(File(cache.directory, editor.key)) else temp.delete()
            }
        }
    }
}
