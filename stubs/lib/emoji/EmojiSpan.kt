// Stand-in for emoji2's EmojiSpan: a span marking one emoji by its metadata.
package emoji

open class EmojiSpan(@JvmField val metadata: EmojiMetadata)
