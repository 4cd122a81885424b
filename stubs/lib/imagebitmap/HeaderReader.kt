// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private): reads an image header byte by byte.
package imagebitmap

interface HeaderReader {
    fun skip(j: Long): Long
    fun readUInt8(): Short
    fun readUInt16(): Int
    fun read(i: Int, bArray: ByteArray): Int
}
