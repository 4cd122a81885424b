/*
 * Gives Java callers a static way to start a service agreement through AgreementLauncher.
 */
package ui

import android.content.Intent
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import launcher.AgreementLauncher

object ServiceAgreements {
    /**
     * data must not be null, because the !! throws NullPointerException.
     */
    @JvmStatic
    fun serviceAgreement(host: Any, serviceIntent: Intent?, data: ServiceAgreementData?, mask: Int) =
        AgreementLauncher.launch(host, serviceIntent, data!!, mask)
}
