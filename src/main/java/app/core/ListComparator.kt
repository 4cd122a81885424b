/*
 * Sorts nulls last, compares same-class Comparables by their natural order, and compares anything
 * else by its toString text.
 */
package app.core

class ListComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when {
        a == null && b == null -> 0
        a == null -> 1
        b == null -> -1
        // For example, compare(null, 3) gives 1, so null sorts after 3.
        a is Comparable<*> && a::class == b::class -> (a as Comparable<Any>).compareTo(b)
        else -> a.toString().compareTo(b.toString())
    }
}
