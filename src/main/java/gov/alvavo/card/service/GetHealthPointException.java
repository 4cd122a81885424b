/*
 * Checked exception that carries the whole health point API response, so a caller that catches it
 * can inspect the reply through getResponse.
 */
package gov.alvavo.card.service;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.HealthPointData;
import gov.alvavo.card.api.entity.ProxyResponseData;

public final class GetHealthPointException extends Exception {

    private final BasicResponse<ProxyResponseData<HealthPointData>> response;

    /**
     * No message is passed to Exception, so getMessage returns null.
     */
    public GetHealthPointException(BasicResponse<ProxyResponseData<HealthPointData>> response) {
        this.response = response;
    }

    public final BasicResponse<ProxyResponseData<HealthPointData>> getResponse() {
        return response;
    }
}
