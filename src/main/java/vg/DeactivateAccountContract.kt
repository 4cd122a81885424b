/*
 * The screen and the presenter are separate nested interfaces, and the screen also takes the
 * members of BaseView and HostView.
 */
package vg

import androidx.lifecycle.LifecycleOwner
import ui.BaseView

/** Account deactivation with a verification code: the screen and its presenter. */
interface DeactivateAccountContract {
    interface View : BaseView, app.listeners.HostView {
        fun lifecycleOwner(): LifecycleOwner
        fun showVerification(mode: Int)
        fun onDeactivated()
        /**
         * Passes a null listener to the four-argument showDialog, which comes from a parent
         * interface.
         */
        fun showDialog(title: String, message: String, iconResId: Int) = showDialog(title, message, iconResId, null)
    }

    interface Presenter {
        fun onViewCreated(owner: LifecycleOwner)
        fun onSendBtnClick(oid: String)
        fun onDeactivateAccountBtnClick()
    }
}
