package task

import gov.alvavo.card.view.CustomSpinView

/** One frame of the spinner (kind 21): turns it a twelfth of a circle and posts the next frame while it is attached. */
class IncludeBinding(val kind: Int, private val view: CustomSpinView) : Runnable {
    override fun run() {
        view.mRotateDegrees = (view.mRotateDegrees + 30f) % 360f
        view.invalidate()
        if (view.mNeedToUpdateView) {
            view.postDelayed(this, view.frameDelay.toLong())
        }
    }
}
