// okio's bounds check under the shrunk name its callers use: e() throws when offset and byteCount fall outside size.
package okio

object BoundsCheck {
    @JvmStatic
    fun e(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
