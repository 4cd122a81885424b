/*
 * A LinearLayout for page dots. It keeps the dot ImageViews, a pager that gives the page count and
 * current item, and a flag for whether the dots can be clicked. The container property is the
 * layout itself.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class CustomDotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface Pager {
        val count: Int
        var currentItem: Int
    }

    var dotsClickable = true
    var pager: Pager? = null
    val dots = ArrayList<ImageView>()
    val container: LinearLayout? get() = this
}
