/*
 * Copies a String array into a new mutable ArrayList and keeps the order.
 */
package util

object ArrayUtils {
    @JvmStatic
    fun combine(values: Array<String>): ArrayList<String> = arrayListOf(*values)
}
