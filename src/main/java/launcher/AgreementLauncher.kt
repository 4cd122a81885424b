package launcher

import android.content.Intent
import app.agreement.ServiceAgreementListener
import gov.alvavo.card.api.entity.service.ServiceAgreementData

/** Opens a service behind its agreement: the host shows the agreement screen, which starts serviceIntent once agreed. */
object AgreementLauncher {
    @JvmStatic
    fun launch(host: ServiceAgreementListener, serviceIntent: Intent, agreement: ServiceAgreementData, requestCode: Int) =
        host.onAgreementResult(serviceIntent, agreement, null)
}
