/*
 * asList returns a fixed-size list backed by the array, so later changes to the array show through
 * the list.
 */
package app.util.sort

object ArrayUtils {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
