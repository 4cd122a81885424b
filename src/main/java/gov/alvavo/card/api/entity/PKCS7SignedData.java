/*
 * Gson model for the "signer-infos" object inside signed-data results; the hyphenated key needs
 * @SerializedName because it is not a valid Java name.
 */
package gov.alvavo.card.api.entity;

import com.google.gson.annotations.SerializedName;

public class PKCS7SignedData {

    @SerializedName("signer-infos")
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
