package util

import java.net.URLEncoder

object CollectionUtils {
    @JvmStatic fun <T> arrayListOf(items: Array<T>): ArrayList<T> = ArrayList(items.asList())

    /** URL-encodes a value for a query string. */
    @JvmStatic fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
