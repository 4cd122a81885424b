/*
 * Handles a payment-instrument reply. Loading is hidden first, whatever the outcome. The shared
 * response handler then runs, and its callback sends the agreement result with a
 * TPSWebViewActivity intent carrying the given extras.
 */
package handlers

import android.content.Intent
import android.os.Bundle
import app.agreement.PaymentInstrumentPresenter
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

class BundleResultHandler(val presenter: PaymentInstrumentPresenter, val kind: Int, val extras: Bundle) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val fragment = presenter.fragment
        fragment.hideLoading()
        (value as Response<*, *>).defaultResponseHandler(fragment) {
            val intent = Intent(fragment.requireContext(), TPSWebViewActivity::class.java).putExtras(extras)
            fragment.onAgreementResult(intent, presenter.serviceAgreement, null)
        }
    }
}
