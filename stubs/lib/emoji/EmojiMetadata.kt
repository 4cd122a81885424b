// Stand-in for emoji2's EmojiMetadata: one emoji of a metadata list, by index, with its flags, its flatbuffer item and its codepoint count.
package emoji

import java.nio.ByteBuffer

open class EmojiMetadata(@JvmField val list: Any?, @JvmField val index: Int) {
    @JvmField var flags: Int = 0
    @JvmField var itemBuffer: ByteBuffer? = null
    @JvmField var itemPosition: Int = 0
    @JvmField var codepoints: IntArray = IntArray(0)

    fun item(): Item = Item(itemBuffer, itemPosition)

    fun codepointsLength(): Int = codepoints.size

    class Item(@JvmField val buffer: ByteBuffer?, @JvmField val position: Int) {
        fun fieldOffset(field: Int): Int {
            val data = buffer ?: return 0
            val table = position - data.getInt(position)
            val slot = field
            return if (slot < data.getShort(table).toInt()) data.getShort(table + slot).toInt() else 0
        }
    }
    fun item(): metalist.EmojiMetadataList =
        (list as? metalist.EmojiMetadataList ?: (list as metalist.MetadataHolder).metadataList).list(index)
    fun codepointsLength(): Int = item().vectorLength(16)
    fun codepointAt(i: Int): Int {
        val item = item()
        return if (item.fieldOffset(16) != 0) item.buffer!!.getInt(item.vectorStart(16) + i * 4) else 0
}
