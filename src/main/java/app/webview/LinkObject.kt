package app.webview

/**
 * Pairs the shown link text with its URL; two instances are equal only if both match.
 */
data class LinkObject(val linkText: String, val linkUrl: String) {
    // The feedback screen reads the text as a pattern and the url as the scheme of its links.
    val pattern get() = linkText
    val scheme get() = linkUrl
}
