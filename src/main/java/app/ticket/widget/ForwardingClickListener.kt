package app.ticket.widget

import android.view.View

/** A click on the field (0), its text (1) or its right button (2) runs the field's callback. */
class ForwardingClickListener(val callback: (() -> Unit)?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        callback?.invoke()
    }
}
