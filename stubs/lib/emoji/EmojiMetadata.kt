// Stand-in for emoji2's EmojiMetadata: one emoji of a metadata list, by index, with its flags.
package emoji

open class EmojiMetadata(@JvmField val list: Any?, @JvmField val index: Int) {
    @JvmField var flags: Int = 0
}
