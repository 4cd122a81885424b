/*
 * Shows or hides a view around an animation by kind: kind 0 sets the view GONE when the animation
 * ends, any other kind sets it VISIBLE when it starts; repeats do nothing.
 */
package app.widget

import android.view.View
import android.view.animation.Animation

class AnimationVisibilityListener(
    private val view: View,
    private val kind: Int
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> { view.visibility = View.GONE }
            else -> { }
        }
    }
    override fun onAnimationStart(animation: Animation) {
        when (kind) {
            0 -> { }
            else -> { view.visibility = View.VISIBLE }
        }
    }
    override fun onAnimationRepeat(animation: Animation) {
        when (kind) {
            0 -> { }
            else -> { }
        }
    }
}
