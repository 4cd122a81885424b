/*
 * Shows an error dialog on the HostView for an error passed as Any, returning Unit. mode picks the
 * exception type whose server response fills the message: 0 takes GetDataException, any other
 * value TaipeiCardServiceException. Both branches call showLoading first and use the same title,
 * wifi icon and DismissListener(17); any other throwable gets the connection-timeout text.
 */
package app.core

import app.dialog.handlers.DismissListener
import app.listeners.HostView
import gov.alvavo.card.R
import gov.alvavo.card.service.GetDataException
import gov.alvavo.card.service.TaipeiCardServiceException

class ErrorDialogHandler(
    val view: HostView,
    val mode: Int,
) : Function1<Any, Any> {
    /**
     * A non-Throwable argument makes this cast throw ClassCastException.
     */
    override fun invoke(error: Any): Any {
        val throwable = error as Throwable

        return when (mode) {
            0 -> {
                view.showLoading()
                if (throwable is GetDataException) {
                    val serviceResponse = throwable.response
                    // The message joins reasonPhrase with status and host inside full-width
                    // parentheses; with reasonPhrase "Not Found", status 404 and a null host it
                    // reads "Not Found（404）".
                    view.showDialog(
                        view.getString(R.string.error_message),
                        serviceResponse.reasonPhrase + "（" + serviceResponse.status + (serviceResponse.host ?: "") + "）",
                        R.drawable.ic_wifi_white_40,
                        DismissListener(17),
                    )
                } else {
                    view.showDialog(
                        view.getString(R.string.error_message),
                        view.getString(R.string.connection_timeout_message),
                        R.drawable.ic_wifi_white_40,
                        DismissListener(17),
                    )
                }
                Unit
            }

            else -> {
                view.showLoading()
                if (throwable is TaipeiCardServiceException) {
                    val serviceResponse = throwable.response
                    view.showDialog(
                        view.getString(R.string.error_message),
                        serviceResponse.reasonPhrase + "（" + serviceResponse.status + (serviceResponse.host ?: "") + "）",
                        R.drawable.ic_wifi_white_40,
                        DismissListener(17),
                    )
                } else {
                    view.showDialog(
                        view.getString(R.string.error_message),
                        view.getString(R.string.connection_timeout_message),
                        R.drawable.ic_wifi_white_40,
                        DismissListener(17),
                    )
                }
                Unit
            }
        }
    }
}
