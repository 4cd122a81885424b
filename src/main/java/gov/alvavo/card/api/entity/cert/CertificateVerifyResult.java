/*
 * The verification outcome held inside CertificateVerifyService: a boxed status code and the
 * VerifiedCertificate read from the "certificate" key.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

import gov.alvavo.card.api.entity.VerifiedCertificate;

public class CertificateVerifyResult {

    /**
     * Boxed Integer, so an absent "status" leaves null; compare it with equals, or check for null
     * before unboxing.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * The JSON key here is "certificate", which does not match the field name.
     */
    @SerializedName("certificate")
    private VerifiedCertificate verifiedCertificate;

    public Integer getStatus() {
        return status;
    }

    public VerifiedCertificate getVerifiedCertificate() {
        return verifiedCertificate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVerifiedCertificate(
            VerifiedCertificate verifiedCertificate) {
        this.verifiedCertificate = verifiedCertificate;
    }

    @Override
    public String toString() {
        return "CertificateVerifyResult [verifiedCertificate="
                + verifiedCertificate + ", status=" + status + "]";
    }
}
