/*
 * Receives the outcome of a service agreement step as a result Intent, the agreement data and a
 * second Intent.
 */
package app.agreement;

import android.content.Intent;

import gov.alvavo.card.api.entity.service.ServiceAgreementData;

public interface ServiceAgreementListener {

    void onAgreementResult(Intent data, ServiceAgreementData serviceAgreement,
                           Intent intent);

}
