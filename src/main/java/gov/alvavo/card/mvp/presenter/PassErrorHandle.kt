/*
 * Builds the error handler for a pass view. A BaseView gets the shared default handler; any other
 * view hides loading and shows the error message.
 */
package gov.alvavo.card.mvp.presenter

import app.agreement.PassView
import gov.alvavo.card.R
import ui.BaseView

fun defaultErrorHandle(view: PassView): (Throwable) -> Unit =
    (view as? BaseView)?.let { gov.alvavo.card.activity.base.defaultErrorHandle(it) } ?: { e: Throwable ->
        view.hideLoading()
        // A null message is shown as empty text.
        view.showMessage(view.getString(R.string.mobile_npe_info), e.message ?: "")
    }
