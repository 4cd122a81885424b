/*
 * Click listener for the swipe card screen: kind 0 asks the presenter to show the pending
 * agreement, and any other kind passes the view model's current value, cast to DialogConfig, to
 * setPresenter.
 */
package app.click

import android.view.View
import app.listeners.DialogConfig
import gov.alvavo.card.fragment.card.SwipeCardFragment

class SwipeCardClickListener(
    private val fragment: SwipeCardFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.presenter.showPendingAgreement()
            }
            else -> {
                fragment.setPresenter(fragment.viewModel.value as DialogConfig)
            }
        }
    }
}
