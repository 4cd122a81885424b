package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.binding.ImageInputBinding
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

/** Touching the address field makes it editable again after a map pick. */
class AddressTouchListener(val binding: ImageInputBinding, val activity: GalnoVikMapActivity, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
        }
        return false
    }
}
