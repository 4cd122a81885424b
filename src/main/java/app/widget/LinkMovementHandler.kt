/*
 * Intercepts link taps in a TextView: on finger-up it finds the URLSpan under the touch point and
 * runs the first registered action whose key starts the URL. The link itself is never opened.
 */
package app.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Runs the action registered for the scheme of the link that is tapped, instead of opening it. */
class LinkMovementHandler(private val actions: Map<String, () -> Unit>) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout
        // Padding is subtracted and scroll added to get text coordinates: a tap 40px down, with
        // 16px top padding and 100px scrolled, reads text y 124.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, (event.x.toInt() - widget.totalPaddingLeft + widget.scrollX).toFloat())
        // A tap outside any link still returns true, so the event is consumed.
        val url = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.url ?: return true
        // When keys overlap, such as "tel" and "tel:", the map's iteration order decides which
        // action runs.
        actions.entries.firstOrNull { url.startsWith(it.key) }?.value?.invoke()
        return true
    }
}
