package networkcallbacks

import agreement.CardPresenter
import app.cards.CardFieldsSink
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import gov.alvavo.card.api.entity.card.DynamicCardFields
import io.reactivex.rxjava3.core.SingleEmitter

/** Card fields fetched for a URL: cached on the presenter under that URL and handed to the waiting subscriber. */
class RequestCallbacks(@JvmField val presenter: CardPresenter, @JvmField val key: String, @JvmField val emitter: SingleEmitter<Any>, val kind: Int) :
    ParsedRequestListener<Any?> {
    val sink = object : CardFieldsSink {
        override fun emit(card: DynamicCardFields) = emitter.onSuccess(card)
    }

    override fun onResponse(response: Any?) {
        val card = response as DynamicCardFields
        presenter.cardFieldsCache[key] = card
        sink.emit(card)
    }

    override fun onError(anError: ANError) {
        emitter.tryOnError(anError)
    }
}
