/*
 * Handles clicks on the deactivation-success screen; every mode calls proceed on the presenter, so
 * the mode passed in does not change the outcome.
 */
package app.ui

import android.view.View
import gov.alvavo.card.activity.user.DeactivateAccountSuccessActivity

class DeactivateAccountSuccessClickListener(@JvmField val activity: DeactivateAccountSuccessActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val host = activity
                host.presenter.proceed()
            }

            else -> {
                val host = activity
                host.presenter.proceed()
            }
        }
    }
}
