package contracts

import app.listeners.HostView
import gov.alvavo.card.api.entity.message.MessageDetails

/** Screen side of one message, as MessageDetailsPresenter drives it. */
interface MessageDetailsView : HostView {
    fun navigateToMyMessages()
    fun showMessageDetails(details: MessageDetails, dateString: String)
    fun showMessageNotFound()
}
