/*
 * Outermost wrapper of a verification response: Gson reads the object under "certificate-service"
 * into a CertificateVerifyResult, which in turn holds the VerifiedCertificate.
 */
package gov.alvavo.card.api.entity.cert;

import com.google.gson.annotations.SerializedName;

public class CertificateVerifyService {

    @SerializedName("certificate-service")
    private CertificateVerifyResult result;

    public CertificateVerifyResult getResult() {
        return result;
    }

    public void setResult(CertificateVerifyResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CertificateVerifyService [result=" + result + "]";
    }
}
