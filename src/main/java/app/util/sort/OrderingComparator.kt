/*
 * Keeps the two shared instances paired: reversed on either one returns the opposite shared
 * instance, not a new comparator.
 */
package app.util.sort

/**
 * Comparator in natural order for order 0 and in reverse order otherwise.
 */
class OrderingComparator(
        @JvmField val order: Int,
) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (order) {
            // Any non-zero order swaps the arguments. For example, order 1 comparing 2 and 5 runs
            // 5.compareTo(2), which is positive, so 5 sorts first.
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {
        @JvmField
        val ASCENDING = OrderingComparator(0)

        @JvmField
        val DESCENDING = OrderingComparator(1)
    }
}
