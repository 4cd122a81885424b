package app.widget

import android.widget.ImageView

interface PagerHost {
    val dots: MutableList<ImageView>
    var pager: PagerController?
    fun addPages(count: Int)
}
