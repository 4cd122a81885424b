package app.handler

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The app's in-memory image cache: bitmaps by key, up to an eighth of the VM's memory.
 */
class ImageCache private constructor() {
    val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    companion object {
        private var instance: ImageCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ImageCache = instance ?: ImageCache().also { instance = it }
    }
}
