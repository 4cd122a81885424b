/*
 * Keeps three counts on a CouponPagingViewModel in step and reports their sum through
 * updateItemCount whenever any one of them changes.
 */
package app.click

// Stores one of the three counts, selected by mode, and pushes their sum to the owner
class SumUpdateListener(private val owner: CouponPagingViewModel, private val mode: Int) : (Any?) -> Unit {

    public override fun invoke(result: Any?) {
        // result must be a non-null Int, or the cast throws.
        val v = result as Int

        when (mode) {
            0 -> {
                val pageNum = v
                owner.currentPage = pageNum
                // Example: with pageCount 2 and itemCount 5, a value of 3 stores currentPage 3 and
                // reports 10.
                val newTotal = owner.currentPage + owner.pageCount + owner.itemCount
                owner.updateItemCount(newTotal)
            }
            1 -> {
                val pageSize = v
                owner.pageCount = pageSize
                val newTotal = owner.currentPage + owner.pageCount + owner.itemCount
                owner.updateItemCount(newTotal)
            }
            else -> {
                val itemCount = v
                owner.itemCount = itemCount
                val newTotal = owner.currentPage + owner.pageCount + owner.itemCount
                owner.updateItemCount(newTotal)
            }
        }
    }
}
