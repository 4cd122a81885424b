package task

import app.dispatch3.MultiTaskHandler
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.ApplyVCardData
import gov.alvavo.card.mvp.presenter.PayPresenter
import io.reactivex.rxjava3.functions.Action
import java.security.cert.X509Certificate

/** Stores the issued Taipei card (its certificate and id) in the card database. */
class SaveCertificateAction(
    val certificateManager: MultiTaskHandler,
    val certificate: X509Certificate,
    val certificateRaw: String?,
    val presenter: PayPresenter,
    val response: BasicResponse<*>
) : Action {
    override fun run() {
        val data = response.data as ApplyVCardData
        certificateManager.saveCardInfo(certificate, certificateRaw, presenter.context.getString(R.string.app_name), data.certId)
        // The stored card is read again by those who wait for it (the presenter's card callback loads it and opens the card tab).
        presenter.cardRepository?.notifyCardUpdated()
    }
}
