package cardhandler

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.card.AddCardServiceAgreementPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The agreement screen's request results. Even kinds take the response apart (loading ends, the payload goes on);
 * odd kinds act on it: 1, 3 and 7 a card was added, 5 the library card status decides.
 */
class AgreementResponseCallbacks(val presenter: AddCardServiceAgreementPresenter, val kind: Int) :
    Function<Any?, Any>, Consumer<Any?> {
    override fun apply(response: Any?): Any {
        presenter.view.hideLoading()
        return (response as? BasicResponse<*>)?.data ?: Unit
    }

    override fun accept(value: Any?) {
        when (kind) {
            5 -> presenter.ApplyLibraryCardCallback().invoke(value as? String)
            7 -> presenter.ContinueBtnAddedCallback2().invoke(null)
            else -> presenter.ContinueBtnAddedCallback().invoke(null)
        }
    }
}
