/*
 * Writes a downloaded stream into a cache directory held in value, under a file name built from
 * the URL and file kind.
 */
package app.callbacks

import app.callbacks.FileExtension
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MultiTypeHolder @JvmOverloads constructor(@JvmField val kind: Int, @JvmField var value: Any? = null) {

    fun cacheDir(): File {
        // value must hold a File, or the cast throws ClassCastException; a missing directory is
        // created on each call.
        val dir = value as File
        if (!dir.isDirectory) dir.mkdirs()
        return dir
    }

    fun writeTempFile(url: String, stream: InputStream, extension: FileExtension): File {
        val file = File(cacheDir(), cacheFileName(url, extension, true))
        // use closes both streams, even when the copy throws.
        stream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, temp: Boolean): String {
            val ext = if (temp) extension.tempExtension() else extension.extension
            return "lottie_cache_" + url.replace("\\W+".toRegex(), "") + ext
        }
    }
}
