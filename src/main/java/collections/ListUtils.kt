package collections

object ListUtils {
    @JvmStatic fun <T> take(n: Int, list: Iterable<T>): List<T> = list.take(n)
    /** A copy of the collection as a list, in iteration order. */
    @JvmStatic fun <T> toList(collection: Collection<T>): List<T> = ArrayList(collection)

    /** Index of the last element, -1 for an empty list. */
    @JvmStatic fun lastIndex(list: List<*>): Int = list.size - 1
    @JvmStatic fun <T> copyList(collection: Collection<T>): List<T> = toList(collection)
}
