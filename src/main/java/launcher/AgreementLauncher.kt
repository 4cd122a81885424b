package launcher

import android.content.Intent
import app.agreement.ServiceAgreementListener
import gov.alvavo.card.api.entity.service.ServiceAgreementData

/** Shows a service's agreement before the service opens; mask 4 means no intent for "disagree". */
object AgreementLauncher {
    @JvmStatic
    fun launch(host: Any, serviceIntent: Intent?, data: ServiceAgreementData, mask: Int) =
        (host as ServiceAgreementListener).onAgreementResult(serviceIntent, data, null)

    @JvmStatic
    fun startWithAgreement(host: Any, serviceIntent: Intent?, data: ServiceAgreementData, mask: Int) =
        launch(host, serviceIntent, data, mask)
}
