/*
 * Closes the sign-up screen when the success dialog is tapped, first opening the login screen if
 * that screen is an Activity.
 */
package wg

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.galnovik.model.RegisterData
import app.listeners.HostView
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpInputDataPresenter
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter

class RegisterSuccessDialogListener(private val registerData: RegisterData, private val randomPassword: String, private val presenter: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any presenter other than the input-data one is cast to BasicAccountSignUpPresenter, so a
        // third type throws ClassCastException.
        val view: HostView = when (presenter) {
            is BasicAccountSignUpInputDataPresenter -> presenter.view
            else -> (presenter as BasicAccountSignUpPresenter).view
        }
        (view as? Activity)?.let {
            // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and drops the
            // screens above it.
            it.startActivity(Intent(it, AccountLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        // Runs even when the view is no Activity and no login screen was started.
        view.finish()
    }
}
