package common

object UrlUtils {
    /** Trims the address and gives one without a scheme https://. */
    @JvmStatic
    fun prepareUrl(url: String): String {
        val trimmed = url.trim()
        return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else "https://$trimmed"
    }

    @JvmStatic fun format(url: String): String = prepareUrl(url)
}
