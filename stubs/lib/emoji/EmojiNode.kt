// Stand-in for emoji2's MetadataRepo.Node (package-private): the codepoint trie that finds emoji sequences.
package emoji

class EmojiNode(defaultChildrenSize: Int) {
    constructor() : this(1)

    private val children = HashMap<Int, EmojiNode>(defaultChildrenSize)
    var data: EmojiMetadata? = null
        private set

    operator fun get(codepoint: Int): EmojiNode? = children[codepoint]

    fun put(metadata: EmojiMetadata, start: Int, end: Int) {
        val codepoint = metadata.codepointAt(start)
        val node = children.getOrPut(codepoint) { EmojiNode() }
        if (end > start) node.put(metadata, start + 1, end) else node.data = metadata
    }
}
