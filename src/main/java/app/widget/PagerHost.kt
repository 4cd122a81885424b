/*
 * Contract for a view hosting a paged strip with indicator dots.
 */
package app.widget

import android.widget.ImageView

interface PagerHost {
    val dots: MutableList<ImageView>
    var pager: PagerController?
    val itemWidth: Float
    fun addPages(count: Int)
    fun refresh()

}
