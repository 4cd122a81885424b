package app.widget

import android.view.View

/** Gives a card the height, in pixels, that its screen worked out. */
object CardHeight {
    @JvmStatic
    fun set(card: View, height: Float) {
        card.layoutParams = card.layoutParams.apply { this.height = height.toInt() }
    }
}
