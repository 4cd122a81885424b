/*
 * Turns a failed easy-card info request into an error dialog on the given view. It hides the
 * loading indicator first. A GetHealthPointException shows the response's reason phrase followed
 * by status and host in fullwidth parentheses: status 503 with a null host gives reason（503）. Any
 * other error shows the generic server-connection message, and both dialogs offer a retry action.
 */
package gov.alvavo.card.service.livedata

import gov.alvavo.card.service.GetHealthPointException
import gov.alvavo.pass.R
import callbacks.ConfirmDialogCallbacks
import callbacks.ContactServiceDialogCallbacks
import ui.BaseView

internal class EasyCardInfoLiveDataDefaultErrorHandle(
    private val view: BaseView
) : (Throwable) -> Unit {
    override fun invoke(param: Throwable) {
        view.hideLoading()

        when (param) {
            is GetHealthPointException -> {
                val response = param.response
                view.showErrorDialog(
                    view.getString(R.string.error),
                    response.reasonPhrase + "（${response.status}${response.host ?: ""}）",
                    R.drawable.ic_exclamation,
                    ContactServiceDialogCallbacks.retryAction
                )
            }
            else -> {
                //  Unknown error
                view.showErrorDialog(
                    view.getString(R.string.error),
                    view.getString(R.string.error_server_connect),
                    R.drawable.ic_exclamation,
                    ConfirmDialogCallbacks.retryAction
                )
            }
        }
    }
}
