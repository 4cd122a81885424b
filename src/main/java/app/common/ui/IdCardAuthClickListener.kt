/*
 * Handles clicks on the ID card authentication screen, with mode choosing the action: mode 0 shows
 * an authentication-failure dialog, and any other mode starts back-side recognition and logs an
 * analytics event.
 */
package app.common.ui

import android.view.View
import app.dialog.handlers.DismissListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.IdCardAuthActivity

class IdCardAuthClickListener(val activity: IdCardAuthActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.showErrorDialog(
                    activity.getString(R.string.authentication_fail), "", R.drawable.warn_check, IdCardAuthFrontDialogListener(activity, 1),
                    DismissListener(26),
                )
            }

            else -> {
                activity.presenter.goToBackRecognition()
                activity.analytics.logEvent("signup_OCRcheckPICFront_next", null)
            }
        }
    }
}
