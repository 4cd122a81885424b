/*
 * Handles a failed change-password request by type: type 0 prints the stack trace and shows the
 * server-error dialog without hiding the loading indicator, and any other type prints it and only
 * hides the loading indicator.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.R
import io.reactivex.rxjava3.functions.Consumer

class ChangePasswordErrorHandler(val presenter: ChangePasswordPresenter, val type: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (type) {
            0 -> {
                error.printStackTrace()
                val activity = presenter.activity
                activity.showErrorDialog(
                    activity.getString(R.string.query_server_error),
                    activity.getString(R.string.user_error_server_change_password), R.drawable.ic_exclamation, null, null
                )
            }
            else -> {
                error.printStackTrace()
                presenter.activity.hideLoading()
            }
        }
    }
}
