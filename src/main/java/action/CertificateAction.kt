package action

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.ApplyVCardData
import gov.alvavo.card.mvp.presenter.OAuthLoginPresenter
import io.reactivex.rxjava3.functions.Action
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/** The downloaded card certificate is stored as the card, then the card is loaded for the third party. */
class CertificateAction(
    val presenter: OAuthLoginPresenter,
    val certificate: Certificate,
    val encodedCert: String,
    val response: BasicResponse<*>,
    val kind: Int,
) : Action {
    override fun run() {
        val certId = (response.data as ApplyVCardData?)?.certId
        presenter.applyTaipeiCardManager.applyCertificate(certificate as X509Certificate, encodedCert, presenter.context.getString(2131953320), certId)
        presenter.loadTaipeiCard()
    }
}
