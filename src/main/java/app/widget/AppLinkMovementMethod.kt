/*
 * Runs a callback when a touch released on a TextView lands on a URLSpan whose URL starts with
 * appUrl, matched case-sensitively; other touch actions go to LinkMovementMethod.
 */
package app.widget

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class AppLinkMovementMethod(
    private val appUrl: String,
    private val onAppLinkClick: () -> Unit
) : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Padding is subtracted and scroll added so the point is in layout coordinates, which
            // the layout then maps to a line and a character offset.
            val x = event.x.toInt() - widget.totalPaddingLeft
            val y = event.y.toInt() - widget.totalPaddingTop
            val textX = x + widget.scrollX
            val textY = y + widget.scrollY
            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(textY)
            val offset = layout.getOffsetForHorizontal(line, textX.toFloat())

            val spans = buffer.getSpans(offset, offset, URLSpan::class.java)
            if (spans.isNotEmpty()) {
                val url = spans[0].url
                if (url.startsWith(appUrl, ignoreCase = false)) {
                    onAppLinkClick()
                }
            }
            // Every release is consumed here, so the superclass never acts on a release, whether
            // or not the link matches.
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
