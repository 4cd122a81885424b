// Stand-in: the file helpers of the disk LRU cache that the coupon category cache uses.
package app.disklrucache

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

object Util {
    @JvmField val US_ASCII: Charset = Charsets.US_ASCII

    @JvmStatic
    fun deleteContents(dir: File) {
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            if (file.isDirectory) deleteContents(file)
            if (!file.delete()) throw IOException("failed to delete file: $file")
        }
    }
}
