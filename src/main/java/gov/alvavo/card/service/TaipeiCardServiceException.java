package gov.alvavo.card.service;

import gov.alvavo.card.api.entity.BasicResponse;

/** A server reply whose status is not 0, carried to the error handlers that show its reason phrase, status and host. */
public final class TaipeiCardServiceException extends Exception {
    private final BasicResponse<?> response;

    public TaipeiCardServiceException(BasicResponse<?> response) {
        this.response = response;
    }

    public BasicResponse<?> getResponse() {
        return response;
    }
}
