/*
 * Passes the service intent and agreement straight to the listener's onAgreementResult, with null
 * as the third argument.
 */
package event

import android.content.Intent
import app.agreement.ServiceAgreementListener
import gov.alvavo.card.api.entity.service.ServiceAgreementData

object ServiceAgreementLauncher {
    @JvmStatic
    fun start(listener: ServiceAgreementListener, serviceIntent: Intent?, agreement: ServiceAgreementData?, kind: Int) =
        listener.onAgreementResult(serviceIntent, agreement, null)
}
