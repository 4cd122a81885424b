/*
 * Binary search over the first size elements of a sorted IntArray or LongArray, plus shared empty
 * arrays. A hit returns the index; a miss returns the inverted insertion point, as in the standard
 * library.
 */
package app.arrays

object ArrayUtils {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val v = array[mid]
            if (v < key) {
                low = mid + 1
            } else if (v <= key) {
                return mid
            } else {
                high = mid - 1
            }
        }
        // A miss returns a negative value that encodes the insertion point. For example, searching
        // [1, 3, 5] for 4 ends with low 2 and returns -3, and inverting -3 gives back 2.
        return low.inv()
    }

    fun binarySearchLong(size: Int, key: Long, array: LongArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val v = array[mid]
            if (v < key) {
                low = mid + 1
            } else if (v <= key) {
                return mid
            } else {
                high = mid - 1
            }
        }
        return low.inv()
    }
}
