package gov.alvavo.card.api.entity;

import d5.b_2;

/**
 * Holds one SignerInfos. toString nests the toString of that object.
 */
public class PKCS7SignedData {

    @b_2("signer-infos")
    private SignerInfos signerInfos;

    public SignerInfos getSignerInfos() {
        return signerInfos;
    }
    public void setSignerInfos(SignerInfos signerInfos) {
        this.signerInfos = signerInfos;
    }

    @Override
    public String toString() {
        return "PKCS7SignedData [signerInfos=" + signerInfos + "]";
    }
}
