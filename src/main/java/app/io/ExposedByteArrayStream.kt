/*
 * Exposes a ByteArrayOutputStream's internal array without copying; only the first size() bytes
 * hold written data.
 */
package app.io

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        return buf
    }

    @get:JvmName("bufferArray") val buffer: ByteArray get() = buf
}
