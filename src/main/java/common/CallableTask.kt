/*
 * Decodes the image behind a content Uri into a Bitmap, as a Callable that an executor can run off
 * the calling thread.
 */
package common

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException
import java.util.concurrent.Callable

class CallableTask(@JvmField val contentResolver: ContentResolver, @JvmField val kind: Int, @JvmField val uri: Uri) : Callable<Bitmap> {
    override fun call(): Bitmap {
        val stream = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        // use closes the stream even if decoding throws, and a null decode result for unreadable
        // data becomes FileNotFoundException.
        return stream.use { BitmapFactory.decodeStream(it) } ?: throw FileNotFoundException("Not an image: $uri")
    }
}
