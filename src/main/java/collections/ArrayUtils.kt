package collections

object ArrayUtils {
    /** A mutable list of the given elements, in order. */
    @JvmStatic fun <T> listOf(vararg elements: T): ArrayList<T> = arrayListOf(*elements)
}
