/*
 * Gives a drawable the pressed state while a finger is down, and clears it on release or cancel.
 */
package app.touch

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

class TouchFeedbackListener(val kind: Int, val drawable: Drawable) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> drawable.state = intArrayOf(android.R.attr.state_pressed)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> drawable.state = intArrayOf()
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
