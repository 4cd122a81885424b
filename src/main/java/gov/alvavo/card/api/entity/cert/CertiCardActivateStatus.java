/*
 * Result of an activation request as read by Gson: a status text, a numeric status code, the apply
 * id it refers to, and the Certificate object nested under "certificate".
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class CertiCardActivateStatus {

    /**
     * Null whenever the JSON has no "certificate" object.
     */
    @SerializedName("certificate")
    private Certificate certificate;

    @SerializedName("certificateApplyId")
    private String certificateApplyId;

    @SerializedName("status")
    private String status;

    /**
     * Boxed Integer, so a response without "statusCode" gives null, and unboxing that null to an
     * int throws NullPointerException.
     */
    @SerializedName("statusCode")
    private Integer statusCode;

    public Certificate getCertificate() {
        return certificate;
    }

    public String getCertificateApplyId() {
        return certificateApplyId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public void setCertificateApplyId(String certificateApplyId) {
        this.certificateApplyId = certificateApplyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "CertiCardActivateStatus [statusCode=" + statusCode + ", status="
                + status + ", certificateApplyId=" + certificateApplyId
                + ", certificate=" + certificate + "]";
    }
}
