package gov.alvavo.card.api.entity;

import d5.b_2;

import java.math.BigInteger;

/**
 * Every field is null until set. Compare the BigInteger codes with equals or compareTo, never ==.
 */
public class OperationStatus {

    @b_2("statusCode")
    private BigInteger statusCode;
    @b_2("statusDesc")
    private String statusDesc;
    @b_2("message")
    private String message;
    @b_2("code")
    private BigInteger errorCode;
    /**
     * The explicit null matches the default every other field already gets.
     */
    @b_2("error_subcode")
    private BigInteger errorSubCode = null;

    public BigInteger getErrorCode() {
        return errorCode;
    }
    public BigInteger getErrorSubCode() {
        return errorSubCode;
    }
    public String getMessage() {
        return message;
    }
    public BigInteger getStatusCode() {
        return statusCode;
    }
    public String getStatusDesc() {
        return statusDesc;
    }
    public void setErrorCode(BigInteger errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorSubCode(BigInteger errorSubCode) {
        this.errorSubCode = errorSubCode;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setStatusCode(BigInteger statusCode) {
        this.statusCode = statusCode;
    }
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    @Override
    public String toString() {
        return "OperationStatus [statusCode=" + statusCode + ", statusDesc=" + statusDesc + ", message=" + message
                + ", errorCode=" + errorCode + ", errorSubCode=" + errorSubCode + "]";
    }
}
