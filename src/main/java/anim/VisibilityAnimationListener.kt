/*
 * Mode 1 makes the view visible as the animation starts; mode 0 sets it to GONE once the animation
 * ends; other modes change nothing.
 */
package anim

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(val view: View, val mode: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (mode == 1) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (mode == 0) view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
