// Stand-in for commons-codec's streaming Base64 encoder with its fields open (as the vendor SDK inlines it): chunked output into a caller buffer.
package codec

class Base64Codec(@JvmField val lineLength: Int, @JvmField val lineSeparator: ByteArray) {
    @JvmField var buffer: ByteArray? = null
    @JvmField var pos = 0
    @JvmField var readPos = 0
    @JvmField var currentLinePos = 0
    @JvmField var modulus = 0
    @JvmField var eof = false
    @JvmField val encodeTable: ByteArray = STANDARD_TABLE
    private var bits = 0

    private fun put(value: Int) {
        buffer!![pos++] = encodeTable[value and 0x3f]
    }

    private fun putPad() {
        buffer!![pos++] = '='.code.toByte()
    }

    private fun putSeparator() {
        System.arraycopy(lineSeparator, 0, buffer!!, pos, lineSeparator.size)
        pos += lineSeparator.size
    }

    /**
     * Reads input from index 0 and never grows buffer, which must already be set and big enough,
     * while commons-codec takes an input offset and enlarges its buffer as needed.
     */
    fun encode(length: Int, input: ByteArray) {
        if (eof) return
        if (length < 0) {
            eof = true
            if (modulus == 0 && lineLength == 0) return
            val start = pos
            when (modulus) {
                1 -> {
                    put(bits shr 2); put(bits shl 4); putPad(); putPad()
                }
                2 -> {
                    put(bits shr 10); put(bits shr 4); put(bits shl 2); putPad()
                }
            }
            currentLinePos += pos - start
            if (lineLength > 0 && currentLinePos > 0) putSeparator()
            return
        }
        for (i in 0 until length) {
            modulus = (modulus + 1) % 3
            bits = (bits shl 8) + (input[i].toInt() and 0xff)
            if (modulus == 0) {
                put(bits shr 18); put(bits shr 12); put(bits shr 6); put(bits)
                currentLinePos += 4
                if (lineLength > 0 && lineLength <= currentLinePos) {
                    putSeparator()
                    currentLinePos = 0
                }
            }
        }
    }

    companion object {
        @JvmField val LINE_SEPARATOR = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
        @JvmField val STANDARD_TABLE: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()

        @JvmStatic
        fun encodedLength(lineLength: Int, input: ByteArray, separator: ByteArray): Long {
            var length = (input.size + 2L) / 3 * 4
            if (lineLength > 0) length += (length + lineLength - 1) / lineLength * separator.size
            return length
        }
    }
}
