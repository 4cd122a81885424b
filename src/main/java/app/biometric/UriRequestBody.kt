/*
 * Streams the content behind an Android content Uri as an OkHttp request body, with the media type
 * taken from the ContentResolver and the length left unknown.
 */
package app.biometric

import android.content.ContentResolver
import android.net.Uri
import okio.BufferedSink
import buffer.StreamSources
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class UriRequestBody(val contentResolver: ContentResolver, val uri: Uri) : RequestBody() {

    override fun contentType(): MediaType? {
        return this.contentResolver.getType(this.uri)?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        // A length of -1 tells OkHttp that the size is unknown, so the body is sent chunked.
        return -1 /* UNKNOWN_LENGTH */
    }

    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        val uri = uri
        // The stream is opened on each write, so the body can be written again; use closes it even
        // if copying fails.
        val inputStream = this.contentResolver.openInputStream(uri) ?: throw IOException("Could not open $uri")
        inputStream.use { source -> bufferedSink.writeAll(StreamSources.source(source)) }
    }
}
