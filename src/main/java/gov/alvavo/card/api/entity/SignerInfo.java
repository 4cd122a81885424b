/*
 * Gson model of one signer: its certificate under "certificate" and whether the signature verified
 * under "signature-verified".
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class SignerInfo {

    @SerializedName("certificate")
    private VerifiedCertificate signerCertificate;
    /**
     * Primitive, so a reply without this key reads as not verified.
     */
    @SerializedName("signature-verified")
    private boolean signatureVerified;

    public VerifiedCertificate getSignerCertificate() {
        return signerCertificate;
    }
    public boolean isSignatureVerified() {
        return signatureVerified;
    }
    public void setSignatureVerified(boolean signatureVerified) {
        this.signatureVerified = signatureVerified;
    }
    public void setSignerCertificate(VerifiedCertificate signerCertificate) {
        this.signerCertificate = signerCertificate;
    }

    @Override
    public String toString() {
        return "SignerInfo [signerCertificate=" + signerCertificate + ", signatureVerified=" + signatureVerified + "]";
    }
}
