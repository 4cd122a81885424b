// Stand-in for emoji2's package-private MetadataListReader: finds the 'meta' table's Emji entry in a font buffer and reads its MetadataList.
package metadata

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import metalist.EmojiMetadataList

/**
 * Walks a font's big-endian table directory to its meta table, then to the first Emji or emji map,
 * parsing the list there; else IOException.
 */
object MetadataReader {
    private const val META_TABLE = 0x6D657461
    private const val EMJI_TAG = 0x456D6A69
    private const val EMJI_TAG_DEPRECATED = 0x656D6A69

    @JvmStatic
    fun read(byteBuffer: ByteBuffer): EmojiMetadataList {
        val bb = byteBuffer.duplicate()
        bb.position(findOffset(bb.duplicate().order(ByteOrder.BIG_ENDIAN)).toInt())
        return EmojiMetadataList.read(bb)
    }

    private fun uint(bb: ByteBuffer): Long = bb.int.toLong() and 0xFFFFFFFFL

    private fun findOffset(bb: ByteBuffer): Long {
        bb.position(bb.position() + 4)
        val tableCount = bb.short.toInt() and 0xFFFF
        if (tableCount > 100) throw IOException("Cannot read metadata.")
        bb.position(bb.position() + 6)
        var metaOffset = -1L
        for (i in 0 until tableCount) {
            val tag = bb.int
            bb.position(bb.position() + 4)
            val offset = uint(bb)
            bb.position(bb.position() + 4)
            if (tag == META_TABLE) { metaOffset = offset; break }
        }
        if (metaOffset != -1L) {
            bb.position(metaOffset.toInt() + 12)
            val mapsCount = uint(bb)
            for (i in 0 until mapsCount) {
                val tag = bb.int
                val dataOffset = uint(bb)
                uint(bb)
                if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) return dataOffset + metaOffset
            }
        }
        throw IOException("Cannot read metadata.")
    }
}
