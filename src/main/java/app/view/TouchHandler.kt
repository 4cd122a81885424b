/*
 * Shared touch listener whose type selects the behaviour. Type 0 treats the target as a
 * PopupHolder: a press inside a showing popup schedules the holder's runnable after 250 ms, and a
 * release cancels it, so the runnable runs only on a hold longer than that. It always returns
 * false and lets the event go on. Any other type drives a CustomTicketTextBtn: a press checks it,
 * a release fires its click listener, the event is then passed to the button's own touch listener,
 * and true is returned.
 */
package app.view

import android.view.MotionEvent
import android.view.View
import gov.alvavo.card.view.CustomTicketTextBtn

class TouchHandler : View.OnTouchListener {

    private val type: Int
    private val target: Any

    constructor(type: Int, target: Any) {
        this.type = type
        this.target = target
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val type = type
        val target = target
        when (type) {
            0 -> {
                val action = event!!.action
                val x = event.x.toInt()
                val y = event.y.toInt()
                val lm = target as PopupHolder
                val popup = lm.getPopupWindow()
                // The touch coordinates are checked against the popup size. For example, with a
                // 200×100 popup a press at (150, 50) schedules the runnable, but one at (250, 50)
                // does not.
                if (action == MotionEvent.ACTION_DOWN && popup != null
                    && popup.isShowing && x >= 0 && x < popup.width && y >= 0 && y < popup.height
                ) {
                    lm.getHandler().postDelayed(lm.getRunnable(), 250)
                    return false
                }
                if (action == MotionEvent.ACTION_UP) {
                    // Removing the pending runnable on release stops a short tap from triggering
                    // it.
                    lm.getHandler().removeCallbacks(lm.getRunnable())
                }
                return false
            }
            else -> {
                val action = event!!.action
                val ctb = target as CustomTicketTextBtn
                when (action) {
                    // The button is only ever checked here, never unchecked.
                    MotionEvent.ACTION_DOWN -> ctb.setChecked(true)
                    MotionEvent.ACTION_UP -> {
                        ctb.getClickListener()?.onClick(ctb)
                    }
                }

                // Forwarding happens for every action, after the check or click above, and
                // returning true consumes the event.
                ctb.getOnTouchListener()?.onTouch(view, event)
                return true
            }
        }
    }

}
