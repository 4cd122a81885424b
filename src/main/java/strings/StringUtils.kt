package strings

/** Text checks and edits that the forms use. */
object StringUtils {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun isBlank(text: CharSequence?) = text.isNullOrBlank()
    @JvmStatic fun isEmpty(text: CharSequence?) = text.isNullOrEmpty()
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun repeat(count: Int, text: String) = text.repeat(count)
    /**
     * ignoreCase comes as an int, and any nonzero value means case-insensitive. Example:
     * split("a,B", [","], 0, 0) gives [a, B].
     */
    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>, ignoreCase: Int, mask: Int) = text.split(*delimiters, ignoreCase = ignoreCase != 0)
    @JvmField val typeMap = LinkedHashMap<String, Any?>()
    /**
     * types is a live view of typeMap's keys in insertion order, not a copy.
     */
    @JvmStatic val types: Set<String> get() = typeMap.keys
}
