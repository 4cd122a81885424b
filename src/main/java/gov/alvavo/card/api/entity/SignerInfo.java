package gov.alvavo.card.api.entity;

import d5.b_2;

/**
 * signatureVerified is a primitive, so it reads false both when unset and when the signature did
 * not verify.
 */
public class SignerInfo {

    @b_2("certificate")
    private VerifiedCertificate signerCertificate;
    @b_2("signature-verified")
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
