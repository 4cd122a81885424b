/*
 * Gson model of an operation's status and error details. Numeric codes are held as BigInteger, so
 * values of any length deserialize without overflow.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class OperationStatus {

    @SerializedName("statusCode")
    private BigInteger statusCode;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("message")
    private String message;
    /**
     * The JSON key "code" maps to errorCode and "error_subcode" maps to errorSubCode, so the Java
     * names differ from the names in the reply.
     */
    @SerializedName("code")
    private BigInteger errorCode;
    @SerializedName("error_subcode")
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

    /**
     * Lists every field, including the message text.
     */
    @Override
    public String toString() {
        return "OperationStatus [statusCode=" + statusCode + ", statusDesc=" + statusDesc + ", message=" + message
                + ", errorCode=" + errorCode + ", errorSubCode=" + errorSubCode + "]";
    }
}
