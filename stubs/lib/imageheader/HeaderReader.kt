// Stand-in for Glide's DefaultImageHeaderParser.Reader (private in glide): reads image header bytes.
package imageheader

interface HeaderReader {
    fun readUnsignedShort(): Int
    fun skipBytes(count: Long): Long
    fun readFully(length: Int, buffer: ByteArray): Int
    fun readShort(): Short

    class EndOfFileException : java.io.IOException("Unexpectedly reached end of a file")
}
