/*
 * Toggles the main activity's toolbar icon when run: kind 0 makes it INVISIBLE, which keeps its
 * layout space, and any other kind makes it VISIBLE.
 */
package app.click

import android.view.View
import gov.alvavo.card.fragment.card.CardFragment

class VisibilityRunnable(private val fragment: CardFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.mainActivity.toolbarBinding.iconView.setVisibility(View.INVISIBLE)
            else -> fragment.mainActivity.toolbarBinding.iconView.setVisibility(View.VISIBLE)
        }
    }
}
