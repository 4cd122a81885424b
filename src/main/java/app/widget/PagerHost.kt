package app.widget

/** A page indicator: one dot per page of the pager it follows. */
interface PagerHost {
    val dots: MutableList<*>
    var pager: PagerController?

    fun addPages(count: Int)
    val itemWidth: Float

    fun refresh()
}
