// Stand-in for emoji2's EmojiMetadata: one emoji of a metadata list, by index, with its flags.
package emoji

open class EmojiMetadata(@JvmField val list: Any?, @JvmField val index: Int) {
    @JvmField var flags: Int = 0

    fun item(): metalist.EmojiMetadataList =
        (list as? metalist.EmojiMetadataList ?: (list as metalist.MetadataHolder).metadataList).list(index)

    fun codepointsLength(): Int = item().vectorLength(16)

    fun codepointAt(i: Int): Int {
        val item = item()
        return if (item.fieldOffset(16) != 0) item.buffer!!.getInt(item.vectorStart(16) + i * 4) else 0
    }
}
