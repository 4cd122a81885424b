// Stand-in for the vendor-bundled BouncyCastle's X509NameTokenizer with its fields open: splits a name on a separator, honouring quotes and escapes.
package x509

class NameTokenizer(@JvmField val text: String, @JvmField val separator: Char) {
    @JvmField var index = -1

    fun nextToken(): String {
        // At the end BouncyCastle's nextToken returns null; this throws NoSuchElementException
        // instead.
        if (index == text.length) throw NoSuchElementException()
        var end = index + 1
        var quoted = false
        var escaped = false
        val buffer = StringBuilder()
        while (end != text.length) {
            val c = text[end]
            if (c == '"') {
                if (!escaped) quoted = !quoted
                buffer.append(c)
                escaped = false
            } else if (escaped || quoted) {
                buffer.append(c)
                escaped = false
            } else if (c == '\\') {
                buffer.append(c)
                escaped = true
            } else if (c == separator) {
                break
            } else {
                buffer.append(c)
            }
            end++
        }
        index = end
        return buffer.toString()
    }
}
