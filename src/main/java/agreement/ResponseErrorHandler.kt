/*
 * Handles a response or error for the card presenter. Kind 0 shows loading and passes the
 * BasicResponse to its default handler with a success callback; any other kind prints the
 * Throwable and shows loading.
 */
package agreement

import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse

class ResponseErrorHandler(
    @JvmField val host: CardPresenter,
    @JvmField val kind: Int,
) : ResultConsumer {
    override fun accept(o: Any?) {
        if (kind == 0) {
            o as BasicResponse<*>
            val cardPresenter = host
            cardPresenter.fragment.showLoading()
            val consumer = CardFragmentCallback(cardPresenter, 9)
            o.defaultResponseHandler(cardPresenter.fragment, onSuccess = consumer)
            return
        }
        o as Throwable
        val cardPresenter = host
        o.printStackTrace()
        cardPresenter.fragment.showLoading()
    }
}
