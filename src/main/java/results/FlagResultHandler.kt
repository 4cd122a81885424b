/*
 * Ends the fragment's loading first, whatever the response, then passes the fragment and a block
 * to the response's defaultResponseHandler; that block emits true on resultSubject.
 */
package results

import app.agreement.PaymentInstrumentPresenter
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

class FlagResultHandler(val kind: Int, val presenter: PaymentInstrumentPresenter, val startWebView: Boolean) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val fragment = presenter.fragment
        fragment.hideLoading()
        (value as Response<*, *>).defaultResponseHandler(fragment) {
            presenter.resultSubject.onNext(true)
            // The agreement page opens only when startWebView is set, and only after true has been
            // emitted.
            if (startWebView) presenter.openAgreementPage()
        }
    }
}
