/*
 * Dispatches clicks on the change-password screen by mode. Mode 0 closes the screen, mode 1 passes
 * the presenter's user in a bundle to the forgot-password navigation, and any other mode calls
 * confirm on the activity.
 */
package app.ui

import android.os.Bundle
import android.view.View
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.api.entity.my.User

class ChangePasswordClickListener(@JvmField val activity: ChangePasswordActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val host = activity
                host.finish()
            }
            1 -> {
                val host = activity
                val presenter = host.presenter
                val nextBundle = Bundle()
                // The !! throws NullPointerException if the presenter holds no user at click time,
                // so mode 1 needs the user loaded first.
                val currentUser: User = presenter.user!!
                nextBundle.putParcelable("user", currentUser)
                presenter.view.navigateToForgetPassword(nextBundle)
            }
            else -> {
                val host = activity
                host.confirm()
            }
        }
    }
}
