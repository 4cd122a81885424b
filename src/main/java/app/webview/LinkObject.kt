package app.webview

/**
 * Pairs the shown link text with its URL; two instances are equal only if both match.
 */
data class LinkObject(val linkText: String, val linkUrl: String)
