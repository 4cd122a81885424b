// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (package-private): handles each emoji found in a text.
package emoji

interface EmojiProcessCallback<T> {
    fun filter(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean
    fun getResult(): T
}
