// Stand-in for emoji2's flatbuffer MetadataList/MetadataItem tables (internal accessors not public): reads the emoji font's metadata.
package metalist

import java.nio.ByteBuffer
import java.nio.ByteOrder

open class EmojiMetadataList {
    @JvmField var position = 0
    @JvmField var buffer: ByteBuffer? = null
    private var vtableStart = 0
    private var vtableSize = 0

    fun init(pos: Int, bb: ByteBuffer): EmojiMetadataList {
        position = pos
        buffer = bb
        vtableStart = pos - bb.getInt(pos)
        vtableSize = bb.getShort(vtableStart).toInt()
        return this
    }

    fun fieldOffset(vtableOffset: Int): Int =
        if (vtableOffset < vtableSize) buffer!!.getShort(vtableStart + vtableOffset).toInt() else 0

    fun vectorLength(vtableOffset: Int): Int {
        val o = fieldOffset(vtableOffset)
        if (o == 0) return 0
        val at = o + position
        return buffer!!.getInt(at + buffer!!.getInt(at))
    }

    fun vectorStart(vtableOffset: Int): Int {
        val at = fieldOffset(vtableOffset) + position
        return at + buffer!!.getInt(at) + 4
    }

    /** The i-th metadata item (field 6 of the list table). */
    fun list(i: Int): EmojiMetadataList {
        val element = vectorStart(6) + i * 4
        return EmojiMetadataList().init(buffer!!.getInt(element) + element, buffer!!)
    }

    fun listLength(): Int = vectorLength(6)

    companion object {
        @JvmStatic
        fun read(bb: ByteBuffer): EmojiMetadataList {
            bb.order(ByteOrder.LITTLE_ENDIAN)
            return EmojiMetadataList().init(bb.getInt(bb.position()) + bb.position(), bb)
        }
    }
}

/** Whatever holds a metadata list (the emoji metadata repository). */
interface MetadataHolder {
    val metadataList: EmojiMetadataList
}
