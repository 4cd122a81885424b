/*
 * A ViewPager whose swipe paging stays off until setScroll(true) is called; code can still change
 * pages through v or setCurrentItem.
 */
package gov.alvavo.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    private var scrollEnabled = false

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While paging is disabled, touches are never intercepted, so child views still receive
        // them.
        return if (scrollEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes the event without paging.
        return if (scrollEnabled) super.onTouchEvent(event) else true
    }

    fun setScroll(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    fun v(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)
}
